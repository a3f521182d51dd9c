/*
 * Builds a shape-path lambda that fills the whole size with a rectangle whose four corners share
 * one pixel radius, ignoring layout direction.
 */
package app.settings2

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.LayoutDirection

fun RadiusLambda(
    radius: Float
): Path.(Size, LayoutDirection) -> Unit = { size, _ ->
    val rect = size.toRect()
    addRoundRect(RoundRect(rect.left, rect.top, rect.right, rect.bottom, radius, radius))
}
