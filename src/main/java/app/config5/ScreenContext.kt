package app.config5

import android.app.Activity
import app.dispatch.Navigator
import app.listener.EventListener

/**
 * Every field starts null and is mutable; callers must null-check each one.
 */
class ScreenContext {
    var presenter: EventListener? = null
    var activity: Activity? = null
    var navigator: Navigator? = null
}
