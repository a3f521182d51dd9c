package app.consent3

import ads.model.Ad
import android.view.View
import bu.d0_2
import eu.g_2

interface ConsentController {
    fun getConsentState(): g_2<Boolean>
    fun setConsentState(completed: Boolean)

    fun createConsentForm(scope: d0_2): ConsentPresenter

    interface ConsentPresenter {
        fun setVendors(vendors: List<Ad>)
        fun getVendorStatus(vendor: Ad): g_2<ConsentStatus>
        fun getVendorStatuses(): g_2<Map<Ad, ConsentStatus>>
        fun createVendorView(vendor: Ad): View
    }

    /**
     * The two INITIAL values are unfinished and SUCCESS and FAILED are finished; only
     * INITIAL_EXPECTING_SUCCESS and SUCCESS are displayed.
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
