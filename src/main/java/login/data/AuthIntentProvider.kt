/*
 * Declares how to obtain intents that start login or logout, possibly none.
 */
package login.data

import android.content.Intent

interface AuthIntentProvider {
    fun getLoginIntent(): Intent?
    fun getLogoutIntent(): Intent?
}
