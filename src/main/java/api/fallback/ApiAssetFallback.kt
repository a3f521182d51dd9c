package api.fallback

import app.content.AssetFallback
import app.content.Block

/**
 * Defines a fallback when API was not able to provide an [app.content.Asset]
 */
data class ApiAssetFallback(val type: String) : AssetFallbackProvider {
    /**
     * Each call builds a new AssetFallback with the same type.
     */
    override fun createFallback(): Block = AssetFallback(type)
}
