package api.fallback

import app.content.Block

/**
 * Creates the [Block] used when a content response could not be processed.
 */
interface FallbackProvider {
    /**
     * Return type is non-null, so every failed response gets some Block.
     */
    fun createFallback(): Block
}
