package app.settings2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animation.vector.Divider
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import de.schwabo.newsapp.R
import settingsmenu.presentation.SettingsItem

/**
 * Draws a group title with a divider under it. The space7 top and space3 bottom padding are
 * applied before the caller's modifier, so the caller's modifiers act inside that spacing.
 */
@Composable
fun HeaderText(text: String, modifier: Modifier) {
    Column(
        modifier = Modifier
            .padding(
                top = LocalDimensions.current.space7,
                bottom = LocalDimensions.current.space3
            )
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = text,
            color = LocalColors.current.headerText,
            style = LocalTypography.current.menu2,
            modifier = Modifier.padding(
                vertical = LocalDimensions.current.space3
            )
        )
        // The divider sits directly under the text; the text's own vertical space3 padding is what
        // separates them.
        Divider(
            color = LocalColors.current.divider
        )
    }
}

@Composable
fun GroupHeader(item: SettingsItem.GroupHeader, modifier: Modifier) {
    // This when has no else branch, so adding a GroupHeaderType fails to compile until it is
    // mapped to a string here. Each title is that of the entries SettingsViewModel puts under the
    // header, whatever the type's name says (SupportHeader heads font size, dark mode and push).
    HeaderText(
        text = stringResource(
            when (item.type) {
                SettingsItem.GroupHeader.GroupHeaderType.AccountHeader -> R.string.settings_group_user
                SettingsItem.GroupHeader.GroupHeaderType.SupportHeader -> R.string.settings_group_appearance_and_notification
                SettingsItem.GroupHeader.GroupHeaderType.DisplayHeader -> R.string.settings_group_support
                SettingsItem.GroupHeader.GroupHeaderType.GeneralHeader -> R.string.settings_group_legal
                SettingsItem.GroupHeader.GroupHeaderType.PrivacyHeader -> R.string.settings_group_debug
            }
        ),
        modifier = modifier
    )
}
