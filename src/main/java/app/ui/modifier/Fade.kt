package app.ui.modifier

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Draws the content into its own layer, so [FadeEdges] can blend it out without touching what lies beneath.
 */
val FadeLayer: GraphicsLayerScope.() -> Unit = { compositingStrategy = CompositingStrategy.Offscreen }

/**
 * Draws the content, then fades its lower part out to transparent.
 */
val FadeEdges: ContentDrawScope.() -> Unit = {
    drawContent()
    drawRect(Brush.verticalGradient(0.5f to Color.Black, 1f to Color.Transparent), blendMode = BlendMode.DstIn)
}
