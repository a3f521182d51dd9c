package article.domain

import app.content.ResultHolder
import app.content.ResultState
import app.content.toResultState
import article.model.Article
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.ArticleFlowUseCaseFunction
import usecase.GetArticleUseCase
import usecase.GetArticleUseCase.ArticleWithBookmarkAndConsent

/**
 * Runs each loaded article through the use case's article chain: it is recorded as read, then joined
 * with its bookmark state, the vendor ids the user consented to and its recommendations for [source].
 */
class ArticleFetcher(private val useCase: GetArticleUseCase, private val source: String) {
    fun fetch(articles: ResultHolder<Article>): Flow<ResultState<ArticleWithBookmarkAndConsent>> =
        ArticleFlowUseCaseFunction(useCase, source)(articles.stateFlow).map { it.toResultState() }
}
