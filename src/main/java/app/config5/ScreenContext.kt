/*
 * Mutable holder for a screen's listener, activity and navigator; each field starts null until
 * assigned.
 */
package app.config5

import android.app.Activity
import app.nav.action.Navigator
import app.listeners.Listener as EventListener

class ScreenContext {
    var presenter: EventListener? = null
    var activity: Activity? = null
    var navigator: Navigator? = null
}
