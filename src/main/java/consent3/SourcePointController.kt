/*
 * Drives the consent flow per activity and publishes one app-wide consent state. Each created
 * AppCompatActivity waits for the first config and gets a new wrapper, and the result of that
 * wrapper's init is mapped onto state. The wrapper stays current until its activity is destroyed.
 * The two public actions run only through the current wrapper and change state only on success.
 */
package consent3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.config2.SourcePoint
import app.consent4.Vendor
import app.source.ContentSource
import com.sourcepoint.cmplibrary.model.exposed.SPConsents
import consent2.ConsentInformation
import consent2.ConsentInformationVendors
import consent2.ConsentStatus
import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tracking.TrackingModule

/**
 * Runs the Sourcepoint consent flow for every created activity (a fresh [SpLibWrapper] each, as the
 * wrapper asks) and keeps the latest consent state for the whole app. Tracking is taken lazily: the
 * tracking module itself asks for the consent module, which needs this controller.
 */
class SourcePointController(
    application: Application,
    private val configModule: ContentSource,
    private val trackingModule: Lazy<TrackingModule>,
) {
    /**
     * SupervisorJob keeps one failed load from cancelling the others. Main.immediate starts a
     * launched load at once when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The most recently built wrapper, which runAction needs. It is null before any load built one
     * and after its activity is destroyed.
     */
    private var wrapper: SpLibWrapper? = null

    private val state = MutableStateFlow<ConsentStatus>(ConsentStatus.Unknown)
    val latestState: StateFlow<ConsentStatus> = state
    /**
     * true only for Provided; Unknown, Required and NotProvided all map to false.
     */
    val hasConsent: Flow<Boolean> = state.map { it is ConsentStatus.Provided }

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Other activity types get no consent flow.
                if (activity is AppCompatActivity) scope.launch { load(activity) }
            }

            override fun onActivityDestroyed(activity: Activity) {
                // Compared by identity, so destroying an older activity leaves a newer activity's
                // wrapper in place.
                if (wrapper?.activity === activity) wrapper = null
            }

            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
        })
    }

    private suspend fun load(activity: AppCompatActivity) {
        // Suspends until the config source emits, so no wrapper exists before a config does.
        val config = configModule.getProgress().first()
        val current = SpLibWrapper(activity, config, trackingModule.value)
        wrapper = current
        // A found consent becomes Provided and a shown message becomes Required. An error or
        // hidden message lowers the state to NotProvided only when no consent was provided yet,
        // and a closed message leaves the state unchanged.
        when (val result = current.init()) {
            is SpLibWrapper.ConsentStatus.Consent -> state.value = ConsentStatus.Provided(result.consent.toInformation(config))
            is SpLibWrapper.ConsentStatus.StatusShowing -> state.value = ConsentStatus.Required
            is SpLibWrapper.ConsentStatus.Error, is SpLibWrapper.ConsentStatus.StatusHidden ->
                if (state.value !is ConsentStatus.Provided) state.value = ConsentStatus.NotProvided
            is SpLibWrapper.ConsentStatus.StatusClosed -> Unit
        }
    }

    /** Opens the privacy manager on the current activity; the choice made there becomes the latest state. */
    suspend fun showPrivacyManager() = runAction { PrivacyManagerAction(it).invoke() }

    /** Grants the vendor (and its purposes) on top of the stored consent. */
    suspend fun consentToVendor(vendor: Vendor) = runAction { ConsentToVendorAction(it, vendor).invoke() }

    private suspend fun runAction(action: suspend (SpLibWrapper) -> Unit) {
        // Without a current wrapper the action is dropped without any effect.
        val current = wrapper ?: return
        val result = current.eventClient.withNewActionResult { action(current) }
        // Any result other than Success leaves the state as it was.
        if (result is SpLibWrapper.LoadResult.Success) {
            state.value = ConsentStatus.Provided(result.consent.toInformation(result.config))
        }
    }

    private fun SPConsents.toInformation(config: SourcePoint): ConsentInformation {
        val consent = gdpr?.consent
        val grants = consent?.grants.orEmpty()
        // A null id is never granted, and consentedAll grants every id. Example: grants {a=true,
        // b=false} without consentedAll grants a but not b or an unlisted c, and acceptedVendorIds
        // becomes {a}.
        fun granted(id: String?) = id != null && (consent?.consentedAll == true || grants[id] == true)
        return ConsentInformation(
            uuid = consent?.uuid.orEmpty(),
            purposeIds = consent?.acceptedCategories.orEmpty(),
            vendors = ConsentInformationVendors(
                firebaseEnabled = granted(config.vendors.firebase?.id),
                adjustEnabled = granted(config.vendors.adjust.id),
                agofEnabled = granted(config.vendors.agof?.id),
                ivwEnabled = granted(config.vendors.ivw?.id),
                isGoogleAnalyticsEnabled = granted(config.vendors.googleAnalytics?.id),
                acceptedVendorIds = grants.filterValues { it }.keys,
            ),
        )
    }
}
