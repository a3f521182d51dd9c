/*
 * Handles three navigation actions: Restore launches the login intent, Subscribe launches the
 * logout intent, and ShareLink starts an external activity. At construction it hooks a lifecycle
 * callback into the Application and registers itself with the navigation module. For each created
 * activity that is an ActivityResultCaller, the callback registers a login launcher and a logout
 * launcher and stores them keyed by that activity. navigate looks these launchers up for the
 * current activity. Results from both launchers are passed to the login state controller inside
 * coroutines.
 */
package login2

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.login.navigation.LoginStateController
import login.data.AuthIntentProvider
import app.intent.NavigationAction
import app.intent.Restore
import app.intent.ShareLink
import app.intent.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.activity.CurrentActivityProvider
import navigation.HttpClient
import app.navigation.JsonParser
import navigation.NavigationHandler
import app.pausing.PausingScope
import java.util.WeakHashMap

/**
 * [NavigationHandler] that launches the login and logout intents and external intents.
 */
internal class LoginNavigationHandler(
    context: Context,
    navigationModule: HttpClient,
    private val activeActivityProvider: CurrentActivityProvider,
    private val oneAppIntentProvider: JsonParser,
    private val internalAppAuthIntentProvider: AuthIntentProvider,
    loginStateController: LoginStateController
) : NavigationHandler {

    /**
     * Registered during init, so only activities created after this handler exists get launchers.
     * Earlier activities make Restore and Subscribe return false.
     */
    private val lifecycleCallbacks = Callback(loginStateController, PausingScope())

    /**
     * The application context must be an Application, or this cast throws during construction.
     */
    init {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleCallbacks)
        navigationModule.register(this)
    }

    /**
     * Never consumes back presses.
     */
    override fun isBackHandled(): Boolean = false

    /**
     * Restore and Subscribe return true when no intent is available (nothing is launched) or when
     * the launch call is made. Any unlisted action returns false.
     */
    override fun navigate(destination: NavigationAction): Boolean {
        when (destination) {
            is Restore -> with(internalAppAuthIntentProvider) {
                getLoginIntent()?.let { intent ->
                    lifecycleCallbacks.activityLaunchers[activeActivityProvider.currentActivity()]?.run {
                        loginLauncher?.launch(intent)
                    } ?: return false
                }
            }

            is Subscribe -> with(internalAppAuthIntentProvider) {
                getLogoutIntent()?.let { intent ->
                    lifecycleCallbacks.activityLaunchers[activeActivityProvider.currentActivity()]?.run {
                        logoutLauncher?.launch(intent)
                    } ?: return false
                }
            }

            is ShareLink -> {
                val activity = activeActivityProvider.currentActivity()
                // The intent is resolved before the activity is checked. The result is false for a
                // missing intent, no current activity, or no app able to handle the intent.
                val intent = oneAppIntentProvider.intentFor(destination) ?: return false
                if (activity != null) {
                    return try {
                        activity.startActivity(intent)
                        true
                    } catch (ignored: ActivityNotFoundException) {
                        false
                    }
                }
                return false
            }

            else -> return false
        }
        return true
    }

    /**
     * Both launchers are nullable, and navigate treats a null launcher the same as a missing
     * entry.
     */
    class ActivityResultLaunchers(
        val loginLauncher: ActivityResultLauncher<Intent>?,
        val logoutLauncher: ActivityResultLauncher<Intent>?
    )

    class Callback(
        val loginStateController: LoginStateController,
        val coroutineScope: CoroutineScope
    ) : Application.ActivityLifecycleCallbacks {

        /**
         * Weak keys let an entry disappear once its activity is garbage-collected, with no removal
         * in onActivityDestroyed.
         */
        val activityLaunchers = WeakHashMap<Activity?, ActivityResultLaunchers>()

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        /**
         * Registration happens at creation because result launchers must be registered before the
         * activity starts. Activities that are not ActivityResultCaller get no entry.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is ActivityResultCaller) {
                activityLaunchers[activity] = ActivityResultLaunchers(
                    activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                        coroutineScope.launch { loginStateController.handleLoginResult(result.data) }
                    },
                    activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                        coroutineScope.launch { loginStateController.handleLogoutResult(result.data) }
                    },
                )
            }
        }
    }
}
