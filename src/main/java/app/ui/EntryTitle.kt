/*
 * Renders a full-width, tappable row for a nested entry name. It matches EntryRow except for the
 * sub-entry text style and an extra start indent.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.animation.vector.Container
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.contentPaddingHorizontal

@Composable
fun EntryTitle(
    name: String,
    onEntryClicked: () -> Unit
) {
    Container(
        modifier = Modifier.fillMaxWidth(),
        onClick = onEntryClicked
    ) {
        // The extra start padding of space7 is added after the shared horizontal inset, so nested
        // names sit further right than EntryRow names below the same header.
        Text(
            text = name,
            style = LocalTypography.current.subEntryStyle,
            color  = LocalColors.current.entryText,
            modifier = Modifier.contentPaddingHorizontal()
                .padding(start = LocalDimensions.current.space7)
                .padding(vertical = LocalDimensions.current.textVerticalPadding)
        )
    }
}
