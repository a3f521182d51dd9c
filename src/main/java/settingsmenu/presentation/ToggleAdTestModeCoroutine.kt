/*
 * Flips ad test mode in the caller's coroutine by reading the view model's flag once and storing
 * its negation.
 */
package settingsmenu.presentation

import kotlinx.coroutines.flow.first

class ToggleAdTestModeCoroutine(private val viewModel: DevSettingsViewModel) {
    suspend operator fun invoke() {
        viewModel.bannerAdModule.setAdTestMode(!viewModel.adTestModeFlow.first())
    }
}
