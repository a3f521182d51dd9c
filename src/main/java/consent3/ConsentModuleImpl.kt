/*
 * Adapts sourcePointController's consent state to the ConsentManager interface. The status flow is
 * passed through unchanged, and the ad flag combines it with hasConsent. A cold restart flow
 * compares each provided set of accepted vendors with the previous one. It sets requestedState on
 * any change and emits true when a changed vendor is in the configured restart list. Vendor checks
 * read the current status once and answer false unless consent was provided.
 */
package consent3

import app.pausing.PausingScope
import app.source.ContentSource
import consent2.ConsentManager
import consent2.ConsentStatus
import app.consent4.Vendor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

class ConsentModuleImpl(
    private val configModule: ContentSource,
    private val sourcePointController: SourcePointController,
) : ConsentManager {
    private val scope = PausingScope()

    private val consentStateFlow: StateFlow<ConsentStatus> = sourcePointController.latestState

    /**
     * True only while hasConsent is false and the status is NotProvided; distinctUntilChanged
     * drops repeated values, so collectors see only flips.
     */
    private val consentRequiredFlow =
            sourcePointController.hasConsent.combine(consentStateFlow) { hasConsent: Boolean, status ->
                !hasConsent && status == ConsentStatus.NotProvided
            }.distinctUntilChanged()

    // Emits true when consent changed for a vendor whose change requires a restart
    private val restartFlow = flow {
        // The restart list is read once per collector, from the first progress emission, and is
        // not refreshed afterwards.
        val restartVendors = configModule.getProgress().first().vendors.enabledVendorIds

        var consentedVendors: Set<String>? = null

        sourcePointController.latestState.collect { consentStatus ->
            if (consentStatus !is ConsentStatus.Provided) return@collect

            val newConsentedVendor = consentStatus.information.vendors.acceptedVendorIds

            // The first Provided status only records a baseline, so a collector never gets a
            // restart signal for the initial consent.
            if (consentedVendors == null) {
                consentedVendors = newConsentedVendor

                return@collect
            }

            // Symmetric difference of the two sets: the previous set {a,b} and the new set {b,c}
            // give {a,c}, catching both granted and withdrawn vendors.
            val updatedVendors = (newConsentedVendor subtract consentedVendors!!).union(consentedVendors!! subtract newConsentedVendor)

            if (updatedVendors.isNotEmpty()) {
                // requestedState is declared below this flow, but the flow body runs only on
                // collection, after construction has initialised it.
                requestedState.value = true
            }

            if (updatedVendors.any { it in restartVendors }) {
                emit(true)
            }

            consentedVendors = newConsentedVendor
        }
    }

    private val requestedState = MutableStateFlow(false)
    private val requestedFlow: StateFlow<Boolean> get() = requestedState

    override suspend fun updateConsent(vendor: Vendor) {
        sourcePointController.consentToVendor(vendor)
    }

    override fun observeState() = consentStateFlow

    override fun observeCanShowAds() = consentRequiredFlow
    override fun observeHasConsent() = restartFlow

    override fun reset() {
        // Returns at once; the privacy manager is shown inside the pausing scope.
        scope.launchInScope {
            sourcePointController.showPrivacyManager()
        }
    }

    override fun observeVendorsAccepted() = requestedFlow

    override suspend fun acceptVendor(vendor: consent2.Vendor): Boolean {
        // A StateFlow always holds a value, so first() returns the current status without waiting.
        val consentStatus = consentStateFlow.first()

        if (consentStatus !is ConsentStatus.Provided) return false

        return when (vendor) {
            consent2.Vendor.FIREBASE -> consentStatus.information.vendors.firebaseEnabled
            consent2.Vendor.ADJUST -> consentStatus.information.vendors.adjustEnabled
            consent2.Vendor.AGOF -> consentStatus.information.vendors.agofEnabled
            consent2.Vendor.IVW -> consentStatus.information.vendors.ivwEnabled
        }
    }

    /**
     * Blocks the calling thread only for the immediate StateFlow read; any status other than
     * Provided yields false.
     */
    override fun isGoogleAnalyticsGranted(): Boolean = runBlocking {
        val consentStatus = consentStateFlow.first()

        consentStatus is ConsentStatus.Provided && consentStatus.information.vendors.isGoogleAnalyticsEnabled
    }
}
