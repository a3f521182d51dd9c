package app.feed2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.consent3.ConsentController
import app.content.ErrorModel
import app.events2.DocType
import feed.ui.FeedItem

/**
 * Forwards everything to FeedContent. changedFlags and defaultFlags are the Compose compiler's own
 * and are not passed on.
 */
@Composable
public fun PageListContent(
    items: List<FeedItem>,
    theme: ErrorModel,
    enabled: Boolean,
    docType: DocType,
    pagerState: ConsentController.ConsentPresenter,
    onBack: () -> Unit,
    scope: LazyListState,
    onPageStart: (FeedItem.HeaderItem) -> Unit,
    onPageEnd: (FeedItem.HeaderItem) -> Unit,
    onItemClick: (FeedItem.TextBlockItem.TextLinkItem) -> Unit,
    onItemAction: (FeedItem.TextBlockItem.FooterTextItem) -> Unit,
    onDismiss: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
    onPageClick: (FeedItem.BannerItem) -> Unit,
    changedFlags: Int,
    defaultFlags: Int,
): Unit = FeedContent(
    items = items,
    error = theme,
    isRefreshing = enabled,
    activeDocType = docType,
    bannerAds = pagerState,
    onRefresh = onBack,
    listState = scope,
    toggleExpanded = onPageStart,
    excludeTopic = onPageEnd,
    textLinkExpand = onItemClick,
    textFooterExpand = onItemAction,
    clusterFooterExpand = onDismiss,
    onItemClick = onPageClick,
)
