package app.tenant

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.SpanStyle

/**
 * Provides tenant specific styles, each resolved with the given [Composer].
 */
interface DimensionProvider {
    /**
     * @param composable Compose runtime context.
     */
    fun getCardShape(composable: Composer): SpanStyle

    /**
     * @param composable Compose runtime context.
     */
    fun getContainerColor(composable: Composer): SpanStyle

    /**
     * @param composable Compose runtime context.
     */
    fun getBorderStroke(composable: Composer): SpanStyle
}
