/*
 * Holds the repositories shared by the article pipeline classes and defines the enriched result
 * type and an empty feed state.
 */
package usecase

import article.model.Article
import consent2.ConsentManager
import app.content.InclusiveState
import app.content.Optional
import feed.repository.FeedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.account.repository.ItemRepository
import app.content4.TeaserList

class GetArticleUseCase(
   val articleRepository: FeedRepository,
   val savedArticlesModule: ItemRepository,
   val consentModule: ConsentManager
) {
   data class ArticleWithBookmarkAndConsent(
      val article: Article,
      val isBookmarked: Boolean,
      val consentedVendors: Set<String>
   )

   companion object {
      /**
       * Emits one value and completes. combine keeps that last value, so enrichment still runs
       * when no feed is requested.
       */
      val emptyArticleState: Flow<InclusiveState<TeaserList>> = flowOf(
            InclusiveState(Optional.Empty, Optional.Empty, false)
      )
   }

}
