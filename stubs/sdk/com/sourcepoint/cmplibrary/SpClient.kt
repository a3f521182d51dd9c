// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): the app's callbacks.
package com.sourcepoint.cmplibrary

import android.view.View
import com.sourcepoint.cmplibrary.model.exposed.ActionType
import com.sourcepoint.cmplibrary.model.exposed.SPConsents

interface SpClient {
    fun onUIReady(view: View)
    fun onUIFinished(view: View)
    fun onAction(view: View, actionType: ActionType)
    fun onConsentReady(consent: SPConsents)
    fun onError(error: Throwable)
}
