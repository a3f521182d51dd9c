package app.tenant

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Applies default horizontal content padding based on dimensions.
 *
 * The content fills [TenantDimension.contentWidthFraction] of the available width,
 * allowing consistent spacing across different screen sizes.
 *
 * @return Modified [Modifier] with the width fraction applied.
 */
fun Modifier.contentPaddingHorizontal(): Modifier =
    this.composed {
        // composed lets the modifier read a CompositionLocal where it is applied.
        val dims = LocalDimensions.current

        // The default 5% padding gives 1 - 2 * 0.05 = 0.9 of the available width.
        fillMaxWidth(dims.contentWidthFraction)
    }

/**
 * Applies default vertical content padding ([TenantDimension.space5]) based on dimensions.
 *
 * @return Modified [Modifier] with vertical padding applied.
 */
fun Modifier.contentPaddingTop(): Modifier =
    this.composed {
        val dims = LocalDimensions.current

        // Pads both top and bottom, 16.dp each by default.
        this.padding(vertical = dims.space5)
    }

// The tenant's horizontal padding on both sides.
fun Modifier.horizontalPadding(): Modifier =
    this.composed { padding(horizontal = LocalDimensions.current.horizontalPadding) }

// The full width of the parent.
fun Modifier.horizontalContainer(): Modifier = this.fillMaxWidth()

// The margin a screen keeps from its left and right edges.
fun Modifier.screenPadding(): Modifier =
    this.composed { padding(horizontal = LocalDimensions.current.horizontalMargin) }
