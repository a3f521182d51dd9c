/*
 * Draws a painter as a Material Icon. By default it is tinted with the current content colour at
 * the current content alpha, and applyPadding decides whether paintBackground with the same
 * painter is added to the caller's modifier.
 */
package app.animation.vector

import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.ui.modifier.paintBackground

@Composable
fun TintedImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    applyPadding: Boolean = true,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) {
    Icon(
        painter = painter,
        contentDescription = contentDescription,
        modifier = if (applyPadding) modifier.paintBackground(painter) else modifier,
        tint = tint
    )
}
