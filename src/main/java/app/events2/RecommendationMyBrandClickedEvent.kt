/*
 * Reports a click on a recommendation, identified only by its article id.
 */
package app.events2

data class RecommendationMyBrandClickedEvent(
    val articleId: String
) : Event(AnalyticsEvent.RecommendationMyBrandClicked)
