/*
 * Declares the consent API: flows for consent, vendor acceptance, ad eligibility and overall
 * status, one synchronous analytics check, and suspend calls that change consent.
 */
package consent2

import kotlinx.coroutines.flow.Flow

interface ConsentManager {
    fun observeHasConsent(): Flow<Boolean>
    fun observeVendorsAccepted(): Flow<Boolean>

    fun observeCanShowAds(): Flow<Boolean>
    suspend fun acceptVendor(vendor: Vendor): Boolean
    fun isGoogleAnalyticsGranted(): Boolean
    fun reset()
    fun observeState(): Flow<ConsentStatus>

    /**
     * Takes the Vendor type from app.consent4, not this package's Vendor enum that acceptVendor
     * uses.
     */
    suspend fun updateConsent(update: app.consent4.Vendor)
}
