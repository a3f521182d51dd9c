package app.ui.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.painter.Painter

/**
 * Paints [painter] behind the content, sized to the painter's own size.
 */
fun Modifier.paintBackground(painter: Painter): Modifier = this.paint(painter)
