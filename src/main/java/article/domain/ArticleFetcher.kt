package article.domain

import app.content.ResultHolder
import app.content.ResultState
import app.content.toResultState
import article.model.Article
import consent2.ConsentStatus
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import usecase.GetArticleUseCase
import usecase.GetArticleUseCase.ArticleWithBookmarkAndConsent

/**
 * Joins each loaded article with its bookmark state and the vendor ids the user consented to.
 */
class ArticleFetcher(private val useCase: GetArticleUseCase) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun fetch(articles: ResultHolder<Article>): Flow<ResultState<ArticleWithBookmarkAndConsent>> =
        articles.stateFlow.flatMapLatest { state ->
            state.flatMap { article ->
                combine(useCase.savedArticlesModule.isEnabled(article), useCase.consentModule.observeState()) { bookmarked, consent ->
                    val vendorIds = (consent as? ConsentStatus.Provided)?.information?.vendors?.acceptedVendorIds
                    ArticleWithBookmarkAndConsent(article, bookmarked, vendorIds.orEmpty())
                }
            }
        }.map { it.toResultState() }
}
