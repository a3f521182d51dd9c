/*
 * Renders a feed list inside AnimatedDetails, which receives the nullable ErrorModel as its model
 * and wraps a full-size LazyColumn with the tenant background colour and bottom padding. The rows
 * come from MessageListBuilder. Its result is called with the LazyListScope, and the host's
 * callbacks are mapped onto the builder's own parameter names: onPageStart becomes onEdit and
 * onDismiss becomes onAttachmentClick. The caller supplies the LazyListState, so it can read or
 * drive the scroll position.
 */
package app.feed2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.animation.vector.AnimatedDetails
import app.consent3.ConsentController
import app.content.ErrorModel
import app.events2.DocType
import feed.ui.FeedItem
import app.tenant.LocalColors as LocalStyleColors
import app.tenant.LocalDimensions as LocalStyleDimensions

/**
 * Several parameter names do not match their roles. theme is the model for AnimatedDetails, scope
 * is the list's scroll state, and pagerState is the banner-ads presenter passed to the builder.
 */
@Composable
public fun ContentSheetHost(
    theme: ErrorModel?,
    changedFlags: Int,
    scope: LazyListState,
    items: List<FeedItem>,
    pagerState: ConsentController.ConsentPresenter,
    onPageClick: (FeedItem.BannerItem) -> Unit,
    index: Int,
    onPageStart: (FeedItem.HeaderItem) -> Unit,
    onPageEnd: (FeedItem.HeaderItem) -> Unit,
    docType: DocType,
    onItemClick: (FeedItem.TextBlockItem.TextLinkItem) -> Unit,
    onItemAction: (FeedItem.TextBlockItem.FooterTextItem) -> Unit,
    onDismiss: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit
): Unit =
    AnimatedDetails(
        model = theme,
        content = {
            val contentPadding = PaddingValues(bottom = LocalStyleDimensions.current.bottomPadding)
            LazyColumn(
                modifier = Modifier
                    .background(color = LocalStyleColors.current.background, shape = RectangleShape)
                    .fillMaxSize(),
                state = scope,
                contentPadding = contentPadding
            ) {
                // This runs inside the LazyColumn's item scope, so it adds rows to the list. All
                // callbacks pass through unchanged; index and changedFlags are not used.
                MessageListBuilder(
                    items = items,
                    bannerAds = pagerState,
                    onItemClick = onPageClick,
                    onEdit = onPageStart,
                    onLongPress = onPageEnd,
                    activeDocType = docType,
                    onExpand = onItemClick,
                    onTextFooterClick = onItemAction,
                    onAttachmentClick = onDismiss
                )(this)
            }
        }
    )
