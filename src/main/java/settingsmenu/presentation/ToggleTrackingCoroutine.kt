/*
 * Flips tracking in the caller's coroutine, using the view model's flow and module instead of
 * viewModelScope.
 */
package settingsmenu.presentation

import kotlinx.coroutines.flow.first

class ToggleTrackingCoroutine(private val viewModel: DevSettingsViewModel) {
    suspend operator fun invoke() {
        val isEnabled = viewModel.trackingFlow.first()
        viewModel.trackingModule.setTrackingEnabled(!isEnabled)
    }
}
