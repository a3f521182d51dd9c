/*
 * Provides a static CompositionLocal of Any? that yields null, via NullProvider, wherever no value
 * is provided.
 */
package app.util2

import androidx.compose.runtime.staticCompositionLocalOf

object SharedLazy {
    object NullProvider : () -> Any? {
        override fun invoke(): Any? = null
    }
    
    val sharedLazy = staticCompositionLocalOf<Any?>(NullProvider)
}
