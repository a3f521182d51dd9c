/*
 * Immutable ad block carrying per-platform unit IDs, allowed sizes, preload settings and targeting
 * values.
 */
package ads.model

import app.content.Block

data class Ad(
    val id: String,
    val adUnitIds: AdUnitIds,
    val sizes: List<AdSize>,
    val preload: Preload,
    val targeting: Map<String, Any>,
) : Block
