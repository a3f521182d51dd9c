package app.ui2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

final class BottomStrokeDrawLambda(private val strokeWidth: Float, private val color: Color) : Function1<ContentDrawScope, Unit> {

    override operator fun invoke(drawScope: ContentDrawScope) {
        // Drawn first so the line is painted over the content.
        drawScope.drawContent()
        // Line along the bottom edge, raised by half the stroke width so it stays fully visible
        val y = drawScope.size.height - with(drawScope) { Dp(strokeWidth / 2).toPx() }
        // Width 2 at density 3 gives 6px, centred 3px above the bottom edge.
        drawScope.drawLine(color, Offset(0.0f, y), Offset(drawScope.size.width, y), drawScope.density * strokeWidth)
    }

}
