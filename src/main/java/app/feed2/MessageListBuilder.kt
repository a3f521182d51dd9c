/*
 * MessageListBuilder adds one lazy-list entry for each FeedItem and picks the composable for that
 * entry by the item's subtype. The callbacks given at construction are bound to the concrete item
 * when an entry is drawn, so the views only get no-argument lambdas. Every entry sits in a
 * full-width, centered Box. Some cases depend on the item's position: the first entry gets extra
 * top padding, an empty item at index 0 draws nothing, and a teaser looks at the item right above
 * it.
 */
package app.feed2

import androidx.compose.foundation.background
import app.feed.teaser.TeaserType
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import ads.getDocType
import app.advert.showAdvert
import app.events2.DocType
import app.animation.vector.Divider
import app.consent3.ConsentController.ConsentPresenter
import app.markdown.MarkdownItem
import app.podcast2.PodcastPlayer
import app.teaser2.TeaserCard
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.horizontalContainer
import app.tenant.horizontalPadding
import embed.EmbedConsent
import embed.EmbedWebContent
import feed.ui.FeedItem
import feed.ui.clusterColor

/**
 * Because the class implements (LazyListScope) -> Unit, an instance can be passed wherever a lazy
 * list's content lambda is expected. The list and callbacks are fixed for that instance.
 */
class MessageListBuilder(
    private val items: List<FeedItem>,
    private val bannerAds: ConsentPresenter,
    private val onItemClick: (FeedItem.BannerItem) -> Unit,
    private val onEdit: (FeedItem.HeaderItem) -> Unit,
    private val onLongPress: (FeedItem.HeaderItem) -> Unit,
    private val activeDocType: DocType,
    private val onExpand: (FeedItem.TextBlockItem.TextLinkItem) -> Unit,
    private val onTextFooterClick: (FeedItem.TextBlockItem.FooterTextItem) -> Unit,
    private val onAttachmentClick: (FeedItem.ClusterHeaderItem.ClusterFooterItem) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * For each call, the whole items list is added again in its given order.
     */
    override fun invoke(scope: LazyListScope) {
        // No key is supplied, so Compose tracks entries by their position in items.
        scope.itemsIndexed(items) { index, item ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .then(if (index == 0) Modifier.padding(top = LocalDimensions.current.space1) else Modifier),
                contentAlignment = Alignment.Center
            ) {
                // EmptyItem is matched by equality, not by type, because it is a single object.
                // Every other case is a type check, and the smart cast gives each branch its
                // subtype's fields.
                when (item) {
                    is FeedItem.EmbedItem -> EmbedWebContent(
                        embed = item.embed,
                        onEmbedLinkClicked = item.onEmbedLinkClicked,
                        modifier = Modifier.horizontalPadding().horizontalContainer()
                    )

                    is FeedItem.EmbedCallbackItem -> EmbedConsent(
                        embed = item.embed,
                        onGiveConsentClicked = item.onEmbedOpened,
                        onPrivacySettingsClicked = item.onEmbedClosed,
                        onPrivacySiteClicked = item.onEmbedLinkClicked,
                        modifier = Modifier.horizontalPadding()
                    )

                    is FeedItem.AudioItem -> PodcastPlayer(
                        item.podcastPlaceholder,
                        Modifier.horizontalPadding().horizontalContainer()
                    )

                    is FeedItem.BannerItem -> MarkdownItem(
                        item = item.banner,
                        onItemClick = { onItemClick(item) },
                        modifier = Modifier.horizontalContainer(),
                        enabled = true
                    )

                    is FeedItem.AdItem -> showAdvert(item.ad, bannerAds, Modifier.horizontalPadding().horizontalContainer())
                    is FeedItem.TeaserItem -> {
                        // The previous teaser is only passed on when it belongs to the same group
                        val hasSameTopicAbove =
                            (if (index > 0) items[index - 1] as? FeedItem.TeaserItem else null)?.takeIf { it.groupId == item.groupId }
                        // Suppose teasers A and B share a groupId and are adjacent. Then B gets A
                        // as previous, and A gets null because it has no teaser above it or is at
                        // index 0. If any other item sits between two teasers, the lower one also
                        // gets null. For bottom padding, only a teaser that is both Large and last
                        // in its group gets space5 * 2, and all other teasers get space5.
                        val teaser = item.teaser
                        // A Large teaser that closes its group gets twice the usual bottom space.
                        // With space5 at 16 dp, that is 32 dp below instead of 16. trackingDocType
                        // is null when the teaser has no tracking.
                        TeaserCard(
                            teaser = teaser,
                            docType = activeDocType,
                            title = teaser.tracking?.run { getDocType() },
                            modifier = Modifier.padding(
                                top = LocalDimensions.current.space5,
                                bottom = if (item.isLastInGroup && teaser.teaserType == TeaserType.Large) LocalDimensions.current.space5 * 2 else LocalDimensions.current.space5
                            ),
                            previous = hasSameTopicAbove?.teaser,
                            color = item.clusterType.clusterColor()
                        )
                    }

                    is FeedItem.TextBlockItem.TextLinkItem -> TopicClusterItem(item, { onExpand(item) }, Modifier.fillMaxWidth())
                    is FeedItem.TextBlockItem.HeaderTextItem -> TextBlockHeader(item, Modifier.horizontalPadding())
                    is FeedItem.TextBlockItem.FooterTextItem -> TextBlockFooter(item, { onTextFooterClick(item) })
                    is FeedItem.ClusterHeaderItem.ClusterFooterItem -> TopicClusterFooter(
                        item,
                        onAttachmentClick,
                        Modifier.composed { item.clusterType.clusterColor()?.let { background(it) } ?: this }.horizontalPadding()
                    )

                    is FeedItem.ClusterHeaderItem.LogoItem -> TopicCluster(
                        item.clusterType,
                        Modifier.composed { item.clusterType.clusterColor()?.let { background(it) } ?: this }.horizontalPadding()
                    )

                    is FeedItem.ClusterHeaderItem.TitleItem -> SectionTitle(item.title, Modifier.horizontalPadding())
                    is FeedItem.HeaderItem -> FeedHeader(item, { onLongPress(item) }, { onEdit(item) }, Modifier.fillMaxWidth())
                    // No divider above the first item
                    FeedItem.EmptyItem -> if (index != 0) {
                        // The divider's background comes from LocalColors, and it gets the same
                        // horizontal padding and container as the content items around it.
                        Divider(Modifier.background(LocalColors.current.background).horizontalPadding().horizontalContainer())
                    }
                    is FeedItem.PageTitleItem -> showPageIntro(item.pageIntro, Modifier.horizontalPadding())
                }
            }
        }
    }
}
