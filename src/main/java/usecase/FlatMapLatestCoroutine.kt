/*
 * Runs for each article state under transformLatest. It builds the enriched flow with
 * state.flatMap and an ArticleStateFlowFactory bound to that same state, then forwards every value
 * downstream.
 */
package usecase

import article.model.Article
import app.content.InclusiveState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import usecase.GetArticleUseCase.ArticleWithBookmarkAndConsent

class FlatMapLatestCoroutine(
   private val useCase: GetArticleUseCase,
   private val source: String
) : suspend (FlowCollector<InclusiveState<ArticleWithBookmarkAndConsent>>, InclusiveState<Article>) -> Unit {

   override suspend fun invoke(
      collector: FlowCollector<InclusiveState<ArticleWithBookmarkAndConsent>>,
      state: InclusiveState<Article>
   ) {
      val source2: Flow<InclusiveState<ArticleWithBookmarkAndConsent>> =
            state.flatMap(
                  transform = ArticleStateFlowFactory(
                        useCase, state, source
                  )
            )
      // emitAll suspends until source2 completes, and transformLatest cancels it as soon as a
      // newer state arrives.
      collector.emitAll(source2)
   }
}
