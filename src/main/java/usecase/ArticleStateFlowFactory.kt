/*
 * For one article, builds a flow that combines its bookmark flag, the consent status and a
 * recommendation feed into ArticleWithBookmarkAndConsent values through EnrichArticleCoroutine.
 * The feed is requested only when the state is not loading and the article holds a
 * RecommendationPlaceholder inside an ArticleRecommendation. Otherwise the single-value
 * emptyArticleState is used.
 */
package usecase

import article.model.Article
import article.model.ArticleRecommendation
import article.model.RecommendationPlaceholder
import consent2.ConsentStatus
import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.content4.TeaserList
import usecase.GetArticleUseCase.ArticleWithBookmarkAndConsent

class ArticleStateFlowFactory(
   private val useCase: GetArticleUseCase,
   private val state: InclusiveState<Article>,
   private val source: String
) : Function1<Article, Flow<ArticleWithBookmarkAndConsent>> {

   override fun invoke(article: Article): Flow<ArticleWithBookmarkAndConsent> {
      val isBookmarked: Flow<Boolean> =
            useCase.savedArticlesModule
                  .isEnabled(article)
      val consentState: Flow<ConsentStatus> =
            useCase.consentModule.observeState()
      // The placeholder is only looked up once the article is no longer loading
      val recommendationRefId: String? = if (!state.isLoading) {
         // Only the first ArticleRecommendation and its first RecommendationPlaceholder are
         // consulted; if either is missing, the id is null.
         val recommendation = article.content
               .firstOrNull { it is ArticleRecommendation } as? ArticleRecommendation
         val placeholder = recommendation?.content
               ?.firstOrNull { it is RecommendationPlaceholder } as? RecommendationPlaceholder
         placeholder?.currentArticleId
      } else {
         null
      }
      // The placeholder's currentArticleId becomes the page key, and source is the feed id.
      val articleState: Flow<InclusiveState<TeaserList>> = recommendationRefId?.let {
         useCase.articleRepository
            .loadFeed(
                  feedId = source,
                  pageKey = it,
                  fetchIds =
                        ArticleIdsForPersonalizationReference(useCase.savedArticlesModule)
            )
      } ?: GetArticleUseCase.emptyArticleState

      // combine emits only after all three flows have emitted once, then emits again with the
      // latest values whenever any of them changes.
      return combine(
            flow = isBookmarked,
            flow2 = consentState,
            flow3 = articleState,
            transform = EnrichArticleCoroutine(useCase, article)
      )
   }
}
