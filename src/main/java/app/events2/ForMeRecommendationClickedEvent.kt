/*
 * Reports a recommendation click, passing its Tracking through the overridden tracking property.
 */
package app.events2

import app.content.Tracking

data class ForMeRecommendationClickedEvent(
    override val tracking: Tracking?
) : Event(AnalyticsEvent.ForMeRecommendationClicked)
