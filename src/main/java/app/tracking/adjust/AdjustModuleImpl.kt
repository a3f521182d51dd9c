/*
 * Connects the Adjust SDK to the app's tracker interface, covering only SDK setup, lifecycle
 * forwarding, consent and push tokens; events and user properties are ignored. Construction
 * registers activity callbacks and starts forwarding every push token. initialize() creates the
 * SDK, and dispatch() switches it on or off from the consent flags before sending the current
 * token again.
 */
package app.tracking.adjust

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.attribution.AttributionListener
import app.coroutines.launchDeferredWithDefaults
import app.events2.AnalyticsProperty
import app.events2.ConsentState
import app.events2.Event
import app.pausing.PausingScope
import token.TokenHandler
import trackingapi.Tracker
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class AdjustModuleImpl(
    private val applicationContext: Context,
    pushTokenHandler: TokenHandler,
    private val config: AdjustSettings,
) : Tracker {

    data class AdjustSettings(
        val isProdRelease: Boolean,
        val token: String = "YOUR_ADJUST_APP_TOKEN",
    )

    private val scope = PausingScope(NonCancellable.plus(Dispatchers.IO))
    private val pushTokenFlow = pushTokenHandler.tokenFlow

    /**
     * Forwards only activity pause and resume to Adjust; the other lifecycle events are ignored.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityStopped(activity: Activity) {}
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    init {
        (applicationContext.applicationContext as Application)
            .registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

        pushTokenFlow
            .onEach {
                // Each emitted token is sent while Adjust is enabled, and null is sent otherwise.
                Adjust.setPushToken(it.takeIf { Adjust.isEnabled() }, applicationContext)
            }
            .launchIn(scope)
    }

    override fun initialize() {
        AdjustConfig(
            applicationContext,
            config.token,
            if (config.isProdRelease) AdjustConfig.ENVIRONMENT_PRODUCTION else AdjustConfig.ENVIRONMENT_SANDBOX
        )
            .also {
                it.setLogLevel(LogLevel.DEBUG)
                // Delays the SDK's first session start by 10 seconds.
                it.setDelayStart(10.0)

                // Attribution changes are reported to an AttributionListener that holds this
                // module.
                it.setOnAttributionChangedListener(AttributionListener(this))

                Adjust.onCreate(it)
            }
    }

    override suspend fun trackEvent(event: Event) = Unit

    override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) {
    }

    override fun dispatch(consent: ConsentState) {
        // Other consent states leave Adjust untouched, and flag2 alone decides whether Adjust is
        // enabled.
        if (consent !is ConsentState.ConsentFlags) return

        Adjust.setEnabled(consent.flag2)

        scope.launchDeferredWithDefaults {
            // When enabling, this polls isEnabled up to 30 times at 100 ms intervals, so it waits
            // at most about 3 seconds for the switch to take effect. When disabling, the loop is
            // skipped.
            var tryOut = 30

            while (consent.flag2 && !Adjust.isEnabled() && tryOut > 0) {
                tryOut--

                delay(100L)
            }

            // first() suspends until the token flow yields a value. That value is then sent, or
            // null is sent if Adjust is still disabled.
            pushTokenFlow
                .first()
                .let { Adjust.setPushToken(it.takeIf { Adjust.isEnabled() }, applicationContext) }
        }
    }

}
