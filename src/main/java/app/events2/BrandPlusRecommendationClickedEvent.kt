/*
 * Brand plus recommendation click event whose tracking may be null.
 */
package app.events2

import app.content.Tracking

data class BrandPlusRecommendationClickedEvent(
    override val tracking: Tracking?
) : Event(AnalyticsEvent.BrandPlusRecommendationClicked)
