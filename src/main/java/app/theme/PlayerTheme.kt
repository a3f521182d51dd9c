/*
 * Repacks the current tenant's colours, dimensions and text styles into the player's own small
 * holders. Each getter reads a composition local, so it must be read inside a composable, and it
 * builds a fresh object on every read.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography

/** The podcast player's colours, spacings and text styles, taken from the current tenant theme. */
object PlayerTheme {
    class Colors(
        val cardBackgroundColor: Color,
        val textColor: Color,
        val sliderThumbColor: Color,
        val sliderActiveTrackColor: Color,
        val sliderInactiveTrackColor: Color,
    )

    class Dimensions(val horizontalSpacing: Dp, val verticalSpacing: Dp, val smallSpacing: Dp, val largeSpacing: Dp)

    class Typography(val title: TextStyle, val subtitle: TextStyle)

    val colors: Colors
        @Composable get() = with(LocalColors.current) {
            // The arguments go by position: surface becomes the card background, accent the slider
            // thumb, and progressCurrent and progressTotal the active and inactive track.
            Colors(surface, textColor, accent, progressCurrent, progressTotal)
        }

    val dimensions: Dimensions
        @Composable get() = with(LocalDimensions.current) {
            Dimensions(horizontalPadding, spacingMedium, spacingSmall, spacingLarge)
        }

    val typography: Typography
        @Composable get() = with(LocalTypography.current) { Typography(title3, subLine) }
}
