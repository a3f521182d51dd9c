/*
 * Asset recommendation view event; tracking overrides Event's member and may be null.
 */
package app.events2

import app.content.Tracking

data class AssetRecommendationViewedEvent(
    override val tracking: Tracking?
) : Event(AnalyticsEvent.AssetRecommendationViewed)
