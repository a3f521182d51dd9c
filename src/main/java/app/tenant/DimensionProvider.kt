package app.tenant

import androidx.compose.runtime.Composer
import a2.o_2

/**
 * Provides tenant specific styles, each resolved with the given [Composer].
 */
interface DimensionProvider {
    /**
     * @param composable Compose runtime context.
     */
    fun getCardShape(composable: Composer): o_2

    /**
     * @param composable Compose runtime context.
     */
    fun getContainerColor(composable: Composer): o_2

    /**
     * @param composable Compose runtime context.
     */
    fun getBorderStroke(composable: Composer): o_2
}
