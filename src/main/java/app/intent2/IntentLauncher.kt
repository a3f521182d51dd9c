/*
 * Turns navigation actions into started activities. A Retry resets consent. Any other action needs
 * a current activity and an intent from the parser before startActivity runs. It returns true only
 * when it acted.
 */
package app.intent2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import app.activity.CurrentActivityProvider
import consent2.ConsentManager
import app.intent.Retry
import app.intent.NavigationAction
import app.navigation.JsonParser
import app.navigation.NavigationHandler

class IntentLauncher(
    private val intentProvider: JsonParser,
    private val activeActivityProvider: CurrentActivityProvider,
    private val consentModule: ConsentManager,
) : NavigationHandler {

    override fun navigate(target: NavigationAction): Boolean {
        if (target is Retry) {
            consentModule.reset() // Reset the Consent
            return true
        }

        val activity: Activity? = activeActivityProvider.currentActivity()
        if (activity == null) {
            // With no current activity to start from, the action is reported as not handled.
            return false
        }
        val intent: Intent? = intentProvider.intentFor(target)
        if (intent == null) {
            return false
        }

        try {
            activity.startActivity(intent) // Here we start the new Activity
            return true
        } catch (e: ActivityNotFoundException) {
            // No app can handle the intent, so the exception is caught and reported as false.
            return false
        }
    }

    override fun handlesBackPress(): Boolean {
        return false
    }
}
