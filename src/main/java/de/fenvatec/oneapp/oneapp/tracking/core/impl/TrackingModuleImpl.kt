/*
 * Sends analytics to a list of trackers and gates it by consent and by a persisted
 * tracking-enabled preference. initialize must run first. It starts every tracker, then combines
 * the consent state with the preference and dispatches per-vendor consent flags on each change. It
 * also forwards campaign info as user properties and an event. Events are sent only while the
 * preference reads true, but user properties reach the trackers unconditionally. Both long-running
 * collections live in the PausingScope.
 */
package de.fenvatec.oneapp.oneapp.tracking.core.impl

import consent2.ConsentManager
import consent2.ConsentStatus
import consent2.Vendor
import app.events2.AnalyticsProperty
import app.events2.CampaignDetailsEvent
import app.events2.ConsentIdProperty
import app.events2.ConsentState
import app.events2.DocType
import app.events2.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.pausing.PausingScope
import app.settings.BooleanPref
import app.display.SettingsStore
import trackingapi.CampaignInfoSource
import trackingapi.Tracker
import trackingapi.TrackingIdProvider
import tracking.TrackingModule

class TrackingModuleImpl(
    private val consentModule: ConsentManager,
    private val trackers: List<Tracker>,
    private val settingsModule: SettingsStore,
    private val trackingIdProvider: TrackingIdProvider?,
    config: Config
) : TrackingModule {

    private val scope = PausingScope()

    init {
        DocType.fallbackName = config.tenantKey
    }

    /**
     * The default is the inverse of isProdDebug, so prod-debug configs start with tracking off.
     */
    override val trackingEnabled = settingsModule.observeWithDefault(
        BooleanPref(KEY_TRACKING_ENABLED),
        !config.isProdDebug
    )

    override fun getTrackingId(): String? {
        // This returns null when no provider was injected.
        return trackingIdProvider?.provideId()
    }

    override fun initialize() {
        trackers.forEach { it.initialize() }
        // combine emits only after both consent and preference have emitted, then again on each
        // change of either one. Consent statuses other than the two handled ones dispatch nothing.
        scope.launch {
            consentModule.observeState()
                .combine(trackingEnabled) { consent, trackingEnabled ->
                    when (consent) {
                        is ConsentStatus.Provided -> {
                            // Each flag is the stored vendor consent ANDed with the preference.
                            // For example, Firebase consented with the preference false gives
                            // firebaseEnabled false.
                            ConsentState.ConsentFlags(
                                consent.information.vendors.firebaseEnabled && trackingEnabled,
                                consent.information.vendors.adjustEnabled && trackingEnabled,
                                consent.information.vendors.ivwEnabled && trackingEnabled
                            ).also {
                                dispatchEvent(it)
                                // An empty consent uuid is reported as "no_id".
                                trackUserProperty(ConsentIdProperty(consent.information.uuid.ifEmpty { "no_id" }))
                            }
                        }
                        is ConsentStatus.NotProvided -> {
                            // Without stored consent, each vendor is asked through acceptVendor,
                            // and each answer is ANDed with the preference.
                            val firebaseEnabled = consentModule.acceptVendor(Vendor.FIREBASE) && trackingEnabled
                            val adjustEnabled = consentModule.acceptVendor(Vendor.ADJUST) && trackingEnabled
                            // AGOF consent is queried but is not part of the dispatched flags
                            consentModule.acceptVendor(Vendor.AGOF)
                            val ivwEnabled = consentModule.acceptVendor(Vendor.IVW) && trackingEnabled
                            ConsentState.ConsentFlags(
                                firebaseEnabled,
                                adjustEnabled,
                                ivwEnabled
                            ).also {
                                dispatchEvent(it)
                            }
                        }
                        else -> Unit
                    }
                }
                .collect()
        }

        // Null campaign info is ignored. Non-null info sets four user properties before the
        // CampaignDetailsEvent, and only that event passes the tracking gate.
        collectFlow(CampaignInfoSource.campaignInfo) {
            it?.let { info ->
                trackUserProperty(info.adGroupProperty)
                trackUserProperty(info.networkProperty)
                trackUserProperty(info.campaignProperty)
                trackUserProperty(info.creativeProperty)
                trackEvent(CampaignDetailsEvent(info.adGroup, info.network, info.campaign, info.creative))
            }
        }
    }

    /**
     * This call is not gated by trackingEnabled or by consent. It runs on the caller's coroutine
     * or thread, calling every tracker in list order.
     */
    override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) {
        trackers.forEach {
            it.trackUserProperty(userPropertyEvent)
        }
    }

    /**
     * The preference is read once per event inside a new coroutine, so this returns before any
     * tracker receives the event.
     */
    override fun trackEvent(trackingEvent: Event) {
        scope.launch {
            val isTrackingEnabled = trackingEnabled.first()
            if (isTrackingEnabled) {
                trackers.forEach { tracker -> tracker.trackEvent(trackingEvent) }
            }
        }
    }

    /**
     * Collection lasts until the flow completes or the scope ends.
     */
    private fun <T> collectFlow(flow: Flow<T>, collector: FlowCollector<T>) {
        scope.launch {
            flow.collect(collector)
        }
    }

    private fun dispatchEvent(consentEvent: ConsentState) {
        trackers.forEach { it.dispatch(consentEvent) }
    }

    /**
     * This persists the value under the same key that trackingEnabled observes.
     */
    override fun setTrackingEnabled(enabled: Boolean) {
        settingsModule.put(BooleanPref(KEY_TRACKING_ENABLED), enabled)
    }

    companion object {

        private const val KEY_TRACKING_ENABLED = "key.tracking.enabled"
    }

    /**
     * The defaults leave prod-debug off, which means tracking starts enabled.
     */
    data class Config(val tenantKey: String = "sb", val isProdDebug: Boolean = false)
}
