/*
 * Describes a banner ad as read from JSON, and createFallback turns it into an Ad block. Each call
 * gives the block a new random UUID id, copies the unit ids and sizes, and maps preload to a
 * number.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import ads.model.Ad
import ads.model.AdSize
import ads.model.AdUnitIds
import api.fallback.FallbackProvider
import app.content.Block
import app.viewstate.ViewState
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ApiAd(
    val type: String = "bannerAd",
    val adUnitIds: ApiAdUnitIds,
    val sizes: List<ApiAdSize>,
    val preload: ViewState,
    val targeting: Map<String, Any>
) : FallbackProvider {
    override fun createFallback(): Block = Ad(
        id = UUID.randomUUID().toString(),
        adUnitIds = AdUnitIds(adUnitIds.android, adUnitIds.ios),
        sizes = sizes.map { size -> AdSize(width = size.width, height = size.height) },
        preload = when (preload) {
            ViewState.Initial -> 1
            ViewState.InView -> 2
            ViewState.Unknown -> 3
        },
        targeting = targeting
    )
}
