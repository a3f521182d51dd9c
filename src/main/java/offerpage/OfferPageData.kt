package offerpage

import app.content.Block
import app.content.Tracking

/**
 * The offer page block of an article: the web component to load and its tracking.
 */
data class OfferPageData(
    val id: String,
    val webComponent: String,
    val tracking: Tracking?
) : Block
