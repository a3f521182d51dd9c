/*
 * Builds a developer settings screen with two switch rows, labelled for ad test mode and tracking.
 * DevSettingsScreen turns both view model flows into Compose state and passes them, with the
 * toggle callbacks, to DevToggleRows. DevToggleRows only draws the values it is given.
 */
package devsettings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.tenant.TenantSurfaceKoin
import app.tenant.contentPaddingHorizontal
import de.schwabo.newsapp.R
import settingsmenu.presentation.DevSettingsViewModel

@Composable
fun DevSettingsScreen(viewModel: DevSettingsViewModel) = TenantSurfaceKoin {
    // Both flags read false until their flows emit, so on the first composition both switches are
    // shown off.
    val adTestMode: Boolean by viewModel.adTestModeFlow.collectAsState(initial = false)
    val tracking: Boolean by viewModel.trackingFlow.collectAsState(initial = false)
    DevToggleRows(
        adTestMode, tracking,
        onAdTestToggle = viewModel::toggleAdTestMode,
        onTrackingToggle = viewModel::toggleTracking
    )
}

@Composable
fun DevToggleRows(
    adTestMode: Boolean,
    tracking: Boolean,
    onAdTestToggle: () -> Unit,
    onTrackingToggle: () -> Unit
) = Column(Modifier.fillMaxWidth()) {
    // Each row fills the width, and the horizontal padding applies to the row content only.
    DevToggle(
        R.string.settings_dev_ad_test_mode,
        onToggled = onAdTestToggle, checked = adTestMode, Modifier.contentPaddingHorizontal()
    )
    DevToggle(
        R.string.settings_dev_tracking_prod_debug,
        onToggled = onTrackingToggle, checked = tracking, Modifier.contentPaddingHorizontal()
    )
}
