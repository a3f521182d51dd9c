/*
 * Supplies a content fallback block that carries the given type string.
 */
package api.fallback

import app.content.Block
import app.content.ContentFallback

/**
 * Analog to [api.fallback.ApiAssetFallback]
 */
data class ApiContentFallback(val type: String) : FallbackProvider {
    override fun createFallback(): Block = ContentFallback(type)
}
