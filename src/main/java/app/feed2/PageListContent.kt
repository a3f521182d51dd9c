package app.feed2

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import app.consent3.ConsentController
import app.content.ErrorModel
import app.events2.DocType
import feed.ui.FeedItem

/**
 * Forwards everything to FeedContent except that the lowest bit of changedFlags is always set. For
 * example, 4 becomes 5 and 5 stays 5. No other bits change.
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
    theme = theme,
    enabled = enabled,
    docType = docType,
    pagerState = pagerState,
    onBack = onBack,
    scope = scope,
    onPageStart = onPageStart,
    onPageEnd = onPageEnd,
    onItemClick = onItemClick,
    onItemAction = onItemAction,
    onDismiss = onDismiss,
    onPageClick = onPageClick,
    changedFlags = changedFlags or 1,
    defaultFlags = defaultFlags,
)
