package settingsmenu.presentation

import androidx.lifecycle.ViewModel
import app.consent3.ConsentController
import tracking.TrackingModule

class DevSettingsViewModel(
    val bannerAdModule: ConsentController,
    val trackingModule: TrackingModule
): ViewModel() {
    /**
     * Both flows are fetched once, at construction; the toggle classes read their first value.
     */
    val adTestModeFlow = bannerAdModule.getConsentState()
    val trackingFlow = trackingModule.observeTracking()
}
