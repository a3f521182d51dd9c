/*
 * Turns a flow of article states into enriched article states. Each incoming state first passes
 * through InvokeSavedArticlesCoroutine. transformLatest then runs FlatMapLatestCoroutine and
 * cancels the previous state's inner flow whenever a newer state arrives.
 */
package usecase

import article.model.Article
import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import usecase.GetArticleUseCase.ArticleWithBookmarkAndConsent

internal class ArticleFlowUseCaseFunction(
   private val useCase: GetArticleUseCase,
   private val source: String
) : Function1<Flow<InclusiveState<Article>>, Flow<InclusiveState<ArticleWithBookmarkAndConsent>>> {
   override fun invoke(flow: Flow<InclusiveState<Article>>): Flow<InclusiveState<ArticleWithBookmarkAndConsent>> {
      return flow.onEach(InvokeSavedArticlesCoroutine(useCase))
            .transformLatest(FlatMapLatestCoroutine(useCase, source))
   }
}
