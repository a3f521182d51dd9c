/*
 * Draws text in the primary color over a surface-colored rounded shape. Because it is an extension
 * on AnimatedVisibilityScope, it can only be called inside animated-visibility content.
 */
package app.settings2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.tenant.LocalColors
import app.tenant.LocalDimensions

/**
 * Label text on a background with rounded corners.
 */
@Composable
fun AnimatedVisibilityScope.AnimatedLabel(
    modifier: Modifier,
    styledText: String,
) {
    val elementColor = LocalColors.current.primary
    val fontSize = FontScaleDefaults.labelFontSize
    val surfaceColor = LocalColors.current.surface
    val density = LocalDensity.current
    // GenericShape builds its path in pixels, so the 4 dp radius is converted with the current
    // density before RadiusLambda uses it.
    val cornerRadiusPx = with(density) { 4.dp.toPx() }
    // Background comes before padding, so the rounded shape also covers the space2 inset around
    // the text.
    val labelModifier = modifier
        .background(surfaceColor, GenericShape(RadiusLambda(cornerRadiusPx)))
        .padding(LocalDimensions.current.space2)
    Text(
        modifier = labelModifier,
        text = styledText,
        color = elementColor,
        fontSize = fontSize,
    )
}
