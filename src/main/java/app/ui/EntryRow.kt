/*
 * Renders one full-width, tappable row showing a name in the top-level entry style. The whole row
 * area, not just the text, forwards taps to onEntryClicked.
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
fun EntryRow(
    name: String,
    onEntryClicked: () -> Unit
) {
    Container(
        modifier = Modifier.fillMaxWidth(),
        onClick = onEntryClicked
    ) {
        // The text is inset by the shared horizontal content padding, the same inset Header and
        // SearchBar use, plus the theme's vertical text padding.
        Text(
            text = name,
            style = LocalTypography.current.entryStyle,
            color  = LocalColors.current.entryText,
            modifier = Modifier.contentPaddingHorizontal()
                .padding(vertical = LocalDimensions.current.textVerticalPadding)
        )
    }

}
