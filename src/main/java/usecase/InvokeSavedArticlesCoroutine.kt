/*
 * For every article state that carries data, passes the article to savedArticlesModule.delete
 * before the state continues downstream; states without data are ignored.
 */
package usecase

import article.model.Article
import app.content.InclusiveState
import app.content.Optional

class InvokeSavedArticlesCoroutine(private val useCase: GetArticleUseCase) :
   suspend (InclusiveState<Article>) -> Unit {

   override suspend fun invoke(article: InclusiveState<Article>) {
      val maybeSavedArticle = article.data
      if (maybeSavedArticle is Optional.Just) {
         val savedArticle = maybeSavedArticle.value
         useCase.savedArticlesModule.delete(item = savedArticle)
      }
   }
}
