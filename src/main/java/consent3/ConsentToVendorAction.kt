package consent3

import app.consent4.Vendor
import de.fenvatec.oneapp.oneapp.consent.impl.SpLibWrapper

/** Sends a custom consent for the vendor and forwards the returned consent data or an error to the event client. */
class ConsentToVendorAction(private val wrapper: SpLibWrapper, private val vendorRequest: Vendor) {
    fun invoke() {
        val lib = wrapper.getConsentLib()
        // The single vendor id goes as a one-element list, and missing purposes are sent as an
        // empty list.
        lib.customConsentGDPR(listOf(vendorRequest.id), vendorRequest.purposes ?: emptyList()) { consentData ->
            if (consentData != null) {
                wrapper.eventClient.onCustomConsentSuccess(consentData)
            } else {
                // A callback without data is reported as an error, so it is not silently ignored.
                wrapper.eventClient.onError(IllegalStateException("Received custom consent success without data"))
            }
        }
    }
}
