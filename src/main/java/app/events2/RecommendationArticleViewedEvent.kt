/*
 * Reports a viewed recommended article by its id and target ids string.
 */
package app.events2

data class RecommendationArticleViewedEvent(
    val articleId: String,
    val articleTargetIds: String
) : Event(AnalyticsEvent.RecommendationArticleViewed)
