/*
 * Draws a painter as a plain Image, adding the same painter to paintBackground after any modifiers
 * the caller passed in.
 */
package app.animation.vector

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.ui.modifier.paintBackground

@Composable
fun PainterImage(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painter,
        contentDescription = contentDescription,
        modifier = modifier.paintBackground(painter)
    )
}
