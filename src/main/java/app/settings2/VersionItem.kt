/*
 * Shows the app version as two stacked lines in the same colour and style: a localized title, then
 * the item's version name.
 */
package app.settings2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import de.schwabo.newsapp.R
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import settingsmenu.presentation.SettingsItem

@Composable
fun VersionItem(item: SettingsItem.Version, modifier: Modifier){
    // The top and bottom spacing come from the tenant dimensions and are applied before the
    // caller's modifier, so any padding the caller adds sits inside them.
    Column(modifier = Modifier
        .padding(
            top = LocalDimensions.current.versionTopPadding,
            bottom = LocalDimensions.current.versionBottomPadding,
        )
        .then(modifier)) {
        val text = stringResource(R.string.settings_version_title)
        Text(
            text = text,
            color = LocalColors.current.settingsVersion,
            style = LocalTypography.current.settingsVersion
        )
        Text(
            text = item.versionName,
            color = LocalColors.current.settingsVersion,
            style = LocalTypography.current.settingsVersion
        )
    }
}
