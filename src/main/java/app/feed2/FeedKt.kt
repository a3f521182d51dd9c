/*
 * FeedScreen collects the view model's list items, refresh flag and error as lifecycle-aware state
 * inside TenantSurfaceKoin. It passes them, together with callback objects built around the view
 * model, to the stateless FeedContent. FeedContent wraps ContentSheetHost in PullToRefresh. One
 * LazyListState is created here and shared by the list and ScrollToTopHandler, so reselect signals
 * from the view model's events scroll the list that is on screen.
 */
package app.feed2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.events2.DocType
import app.animation.vector.PullToRefresh
import app.animation.vector.ScrollToTopHandler
import app.consent3.ConsentController.ConsentPresenter
import app.content.Article
import app.content.ErrorModel
import app.feed.presentation.BaseFeedViewModel
import app.feed.presentation.FeedSignal
import kotlinx.coroutines.flow.filterIsInstance
import app.tenant.TenantSurfaceKoin
import feed.ui.FeedItem

@Composable
fun <T : Article> FeedScreen(viewModel: BaseFeedViewModel<T>) {
    TenantSurfaceKoin {
        // Until the flow first emits, the empty default makes the first frame render an empty list
        // instead of waiting.
        val items = viewModel.newsListItems.collectAsStateWithLifecycle(emptyList()).value
        // Before the first emission the refresh indicator is hidden, because the default is false.
        val isRefreshing = viewModel.isRefreshing.collectAsStateWithLifecycle(false).value
        // No initial value is passed, so errorState must be a StateFlow, and its current value
        // is shown at once.
        val error = viewModel.errorState.collectAsStateWithLifecycle().value
        // The state is created here rather than in FeedContent so that the list and
        // ScrollToTopHandler both hold the same instance.
        val listState = rememberLazyListState()
        // Each callback is an object constructed with the view model, so FeedContent and
        // everything below it only receive plain functions and never touch the view model
        // directly.
        FeedContent(
            items = items,
            error = error,
            isRefreshing = isRefreshing,
            activeDocType = viewModel.getDocType(),
            bannerAds = viewModel.bannerAds,
            onRefresh = RefreshAction(viewModel),
            listState = listState,
            onItemClick = BannerImageClickFunction(viewModel),
            toggleExpanded = HeaderToggleFunction(viewModel),
            excludeTopic = HeaderClickFunction(viewModel),
            textLinkExpand = TextLinkClickFunction(viewModel),
            textFooterExpand = TextLinkFooterClickFunction(viewModel),
            clusterFooterExpand = TopicClusterFooterClickFunction(viewModel)
        )
        // Among the view model's events, filterIsInstance passes on only ReselectSignal values,
        // and every other FeedSignal is ignored by this handler.
        ScrollToTopHandler(
            trigger = viewModel.events.filterIsInstance<FeedSignal.ReselectSignal>(),
            listState = listState
        )
    }
}

@Composable
fun FeedContent(
    items: List<FeedItem>,
    error: ErrorModel?,
    isRefreshing: Boolean,
    activeDocType: DocType,
    bannerAds: ConsentPresenter,
    onRefresh: () -> Unit,
    listState: LazyListState,
    onItemClick: (FeedItem.BannerItem) -> Unit,
    toggleExpanded: (FeedItem.HeaderItem) -> Unit,
    excludeTopic: (FeedItem.HeaderItem) -> Unit,
    textLinkExpand: (FeedItem.TextBlockItem.TextLinkItem) -> Unit,
    textFooterExpand: (FeedItem.TextBlockItem.FooterTextItem) -> Unit,
    clusterFooterExpand: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
) {
    // The indicator follows isRefreshing from the view model. A pull only calls onRefresh and
    // never changes that flag here.
    // The list sits in ContentSheetHost, which shows the error content over it.
    PullToRefresh(isRefreshing, onRefresh) {
        // The arguments are positional, so their order must match ContentSheetHost's parameter
        // list. toggleExpanded and excludeTopic have the same type and would still compile if
        // swapped.
        ContentSheetHost(error, 0, listState, items, bannerAds, onItemClick, 0, toggleExpanded, excludeTopic, activeDocType, textLinkExpand, textFooterExpand, clusterFooterExpand)
    }
}
