/*
 * Defines the ad consent contract: a controller holds an ad test-mode flag and builds a presenter
 * per coroutine scope that tracks each vendor's consent status and view.
 */
package app.consent3

import ads.model.Ad
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

interface ConsentController {
    fun getAdTestMode(): Flow<Boolean>
    fun setAdTestMode(enabled: Boolean)

    fun createConsentForm(scope: CoroutineScope): ConsentPresenter

    interface ConsentPresenter {
        fun setVendors(vendors: List<Ad>)
        fun getVendorStatus(vendor: Ad): Flow<ConsentStatus>
        fun getVendorStatuses(): Flow<Map<Ad, ConsentStatus>>
        fun createVendorView(vendor: Ad): View?
    }

    /**
     * isFinished is true only for SUCCESS and FAILED, while shouldDisplay is true only for
     * INITIAL_EXPECTING_SUCCESS and SUCCESS.
     */
    enum class ConsentStatus(
        val isFinished: Boolean,
        val shouldDisplay: Boolean,
    ) {
        INITIAL_EXPECTING_FAIL(false, false),
        INITIAL_EXPECTING_SUCCESS(false, true),
        SUCCESS(true, true),
        FAILED(true, false)
    }
}
