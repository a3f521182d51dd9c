/*
 * Merges the latest bookmark flag, consent status and feed state into one
 * ArticleWithBookmarkAndConsent for the fixed article. Consented vendors come from the accepted
 * vendor ids only when consent is Provided. When the feed state holds data, every
 * RecommendationPlaceholder inside every ArticleRecommendation is replaced by the loaded
 * TeaserList. Otherwise the article is returned unchanged.
 */
package usecase

import article.model.Article
import article.model.ArticleRecommendation
import article.model.RecommendationPlaceholder
import consent2.ConsentStatus
import app.content.InclusiveState
import app.content.Optional
import app.content4.TeaserList
import usecase.GetArticleUseCase.ArticleWithBookmarkAndConsent

class EnrichArticleCoroutine(
   private val useCase: GetArticleUseCase,
   private val article: Article
) : suspend (Boolean, ConsentStatus, InclusiveState<TeaserList>) -> ArticleWithBookmarkAndConsent {
   override suspend fun invoke(
      bookmarkState: Boolean,
      consentState: ConsentStatus,
      articleState: InclusiveState<TeaserList>
   ): ArticleWithBookmarkAndConsent {
      val articleData = articleState.data
      // A feed state without data, such as emptyArticleState, leaves teaserList null and keeps the
      // placeholders.
      val teaserList: TeaserList? = if (articleData is Optional.Just) articleData.value else null
      var articleWithBookmarkAndConsent: ArticleWithBookmarkAndConsent =
                  ArticleWithBookmarkAndConsent(
                        article = article,
                        isBookmarked = bookmarkState,
                        consentedVendors = when (consentState) {
                           is ConsentStatus.Provided ->
                                 consentState.information.vendors.acceptedVendorIds
                           // Required, NotProvided and Unknown all give an empty set, so no vendor
                           // counts as consented.
                           ConsentStatus.Required -> emptySet()
                           ConsentStatus.NotProvided -> emptySet()
                           ConsentStatus.Unknown -> emptySet()
                        }
                  )
      if (teaserList != null) {
         // Replace the recommendation placeholders with the loaded teaser list
         val currentArticle = articleWithBookmarkAndConsent.article
         // The article is copied rather than mutated, so the stored article instance stays
         // unchanged between emissions.
         articleWithBookmarkAndConsent =
               articleWithBookmarkAndConsent.copy(
                     article = currentArticle.copy(
                           content = currentArticle.content.map { component ->
                              if (component is ArticleRecommendation) {
                                 component.copy(
                                    content = component.content.map {
                                       // Example: content [a, recommendation[placeholder, b]]
                                       // becomes [a, recommendation[teaserList, b]], and
                                       // components outside recommendations are left untouched.
                                       if (it is RecommendationPlaceholder)
                                          teaserList
                                       else
                                          it
                                    }
                                 )
                              } else {
                                 component
                              }
                           }
                     )
               )
      }

      return articleWithBookmarkAndConsent
   }

}
