/*
 * Wraps savedArticlesModule.loadNames() as a suspend callback, which ArticleStateFlowFactory
 * passes to loadFeed as fetchIds.
 */
package usecase

import app.account.repository.ItemRepository

class ArticleIdsForPersonalizationReference(
   private val savedArticlesModule: ItemRepository
) : suspend () -> List<String> {
   override suspend fun invoke(): List<String> =
      savedArticlesModule.loadNames()
}
