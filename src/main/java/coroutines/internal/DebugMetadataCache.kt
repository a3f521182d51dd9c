package coroutines.internal

import java.lang.reflect.Method

/**
 * Holds a set of three reflectively resolved methods; [EMPTY] has none of them.
 */
internal object DebugMetadataCache {
    internal class MethodSet(
        val firstMethod: Method?,
        val secondMethod: Method?,
        val thirdMethod: Method?
    )

    val EMPTY: MethodSet = MethodSet(null, null, null)

    /**
     * Null means no set is stored yet. This differs from EMPTY, which is a set holding no methods.
     */
    var cache: MethodSet? = null
}
