/*
 * Handles teaser interactions for an item list. Bookmark renames and bookmark state go through the
 * ItemRepository, and clicks are tracked and then navigated through the HttpClient. On a click,
 * updateItem first reports the generic teaser click, then the recommendation events chosen by the
 * document type, and navigates to the teaser's reference only after all tracking calls. Tracking
 * goes through two small function objects that each forward an Event to the TrackingModule.
 */
package app.teaser

import androidx.lifecycle.viewModelScope
import app.intent.toNavigationAction
import app.account.repository.ItemRepository
import app.events2.AssetRecommendationClickedEvent
import app.events2.BrandPlusRecommendationClickedEvent
import app.events2.DocType
import app.events2.Event
import app.events2.ForMeRecommendationClickedEvent
import app.events2.RecommendationArticleClickedEvent
import app.events2.RecommendationMyBrandClickedEvent
import app.events2.TeaserClickedEvent
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserType
import app.http.HttpClient
import tracking.TrackingModule
import app.viewmodel.ItemListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class TeaserViewModelImpl(
    savedArticlesModule: ItemRepository,
    navigationModule: HttpClient,
    trackingModule: TrackingModule,
) : ItemListViewModel() {

    private val bookmarks = savedArticlesModule
    private val navigation = navigationModule
    private val tracking = trackingModule


    override fun onBookmark(teaser: Teaser, title: String?) {
        // The rename runs on viewModelScope, so it is cancelled together with the view model; a
        // null title is passed on as an empty string.
        viewModelScope.launch {
            bookmarks.rename(teaser, title.orEmpty())
        }
    }

    override fun updateItem(
        teaser: Teaser,
        docType: DocType,
        clickDocType: String?,
        articleTargetId: String?,
    ) {
        // The generic click event is sent for every doc type, before any type-specific event.
        TrackingEventHandlerBookmark(tracking)(TeaserClickedEvent(teaser.tracking, clickDocType))
        val scope = TrackingEventHandlerTeaser(tracking)
        when (docType) {
            is DocType.Article -> {
                scope(AssetRecommendationClickedEvent(teaser.tracking))
                // The article-to-article event needs a target id, so it is skipped when none is
                // given; a missing reference URL becomes an empty string.
                if (articleTargetId != null) scope(
                    RecommendationArticleClickedEvent(
                        teaser.reference.referenceUrl ?: "", articleTargetId
                    )
                )
            }

            is DocType.MyMessages -> {
                scope(ForMeRecommendationClickedEvent(teaser.tracking))
                scope(RecommendationMyBrandClickedEvent(teaser.reference.referenceUrl ?: ""))
            }

            is DocType.Plus -> {
                scope(BrandPlusRecommendationClickedEvent(teaser.tracking))
            }

            else -> Unit
        }
        // Navigation runs after tracking in every branch, including doc types that send only the
        // generic event.
        navigation.navigate(teaser.reference.toNavigationAction())
    }

    override fun observeLoading(teaser: Teaser): Flow<Boolean> {
        // The loading state for a teaser is read from the repository's enabled flag for that
        // teaser.
        return bookmarks.isEnabled(teaser)
    }

    override fun isSameItem(teaser: Teaser, other: Teaser?): Boolean {
        // This is true only for a Large teaser with no other teaser. The two teasers are never
        // compared with each other.
        return teaser.teaserType == TeaserType.Large && other == null
    }

    /**
     * Forwards each event unchanged to the tracking module; TrackingEventHandlerBookmark does the
     * same.
     */
    private class TrackingEventHandlerTeaser(
        private val trackingModule: TrackingModule,
    ) : (Event) -> Unit {
        override fun invoke(event: Event) {
            trackingModule.trackEvent(event)
        }
    }

    private class TrackingEventHandlerBookmark(
        private val trackingModule: TrackingModule,
    ) : (Event) -> Unit {
        override fun invoke(event: Event) {
            trackingModule.trackEvent(event)
        }
    }
}
