/*
 * Exposes the ad test mode and tracking flags as flows for a developer settings screen. Each
 * toggle reads the flag's current value once and stores the negation.
 */
package settingsmenu.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.consent3.ConsentController
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import tracking.TrackingModule

class DevSettingsViewModel(
    val bannerAdModule: ConsentController,
    val trackingModule: TrackingModule
): ViewModel() {
    val adTestModeFlow = bannerAdModule.getAdTestMode()
    val trackingFlow = trackingModule.observeTracking()

    fun toggleAdTestMode() {
        // first() reads one value, for example false, and true is then written. The launch runs in
        // viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch { bannerAdModule.setAdTestMode(!adTestModeFlow.first()) }
    }

    fun toggleTracking() {
        viewModelScope.launch { trackingModule.setTrackingEnabled(!trackingFlow.first()) }
    }
}
