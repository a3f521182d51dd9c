/*
 * Renders one simple settings entry as a full-width clickable row with an optional tinted icon
 * followed by a single-line title. The title is resolved once from the item's string resource and
 * has three uses: the visible label, the icon's content description, and the second argument to
 * onEntryClicked, so the click handler receives the localized text.
 */
package app.settings2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.animation.vector.Container as ClickableContainer
import app.animation.vector.Text
import app.animation.vector.TintedImage
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import settingsmenu.presentation.SettingsItem

@Composable
fun EntryItem(item: SettingsItem.SettingsEntry.Simple, onEntryClicked: (SettingsItem, String) -> Any?, modifier: Modifier) {
    // Null when the item's type has no icon; the icon and the spacer after it are then both
    // skipped, which leaves a text-only row.
    val iconRes: Painter? =
        item.type.iconRes?.let { painterResource(it) }
    val text = stringResource(item.type.titleRes)
    ClickableContainer(onClick = { onEntryClicked(item, text) }, modifier = Modifier.fillMaxWidth(1f)) {
        // The caller's modifier is chained after the vertical padding and applies to the row, not
        // to the clickable container, which always fills the width.
        Row(
            modifier = Modifier
                .padding(vertical = LocalDimensions.current.entryVerticalPadding)
                .then(modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (iconRes != null) {
                TintedImage(
                    iconRes,
                    text,
                    Modifier.size(LocalDimensions.current.iconSize),
                    tint = LocalColors.current.settingsEntry,
                )
                Spacer(Modifier.width(LocalDimensions.current.iconSpacing))
            }
            Text(
                text,
                LocalColors.current.settingsEntry,
                LocalTypography.current.settingsEntry,
                maxLines = 1
            )
        }


    }
}
