package api.fallback

/**
 * A FallbackProvider for an asset the API could not provide; its fallback is an AssetFallback.
 */
interface AssetFallbackProvider : FallbackProvider
