/*
 * Recommendation article click that carries the article id and its target id, both required, with
 * a hand-written toString.
 */
package app.events2

data class RecommendationArticleClickedEvent(
    val articleId: String,
    val articleTargetId: String
) : Event(AnalyticsEvent.RecommendationArticleClicked) {
    override fun toString(): String =
        "RecommendationArticleClicked(articleId=$articleId, articleTargetId=$articleTargetId)"
}
