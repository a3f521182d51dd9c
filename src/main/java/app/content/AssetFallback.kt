/*
 * Fallback block that records only an asset type string.
 */
package app.content

data class AssetFallback(val type: String): Fallback
