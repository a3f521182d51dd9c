/*
 * Flattens a tree of content blocks into the flat FeedItem list an adapter shows. buildItems walks
 * the blocks in order and picks output by block type. For each block it may emit a header, then
 * the block's children, then a footer, and an EmptyItem separator between top-level blocks. It
 * recurses into section clusters and content groups. Collapsed group ids, expanded cluster ids and
 * ad consent statuses come in as parameters, so a changed collapse or expand state is shown only
 * by calling buildItems again with the new sets.
 */
package app.feed.presentation

import app.consent3.ConsentController.ConsentStatus
import app.consent4.EmbedMedia
import app.content.Block
import app.content.ArticleReference
import app.content4.ContentGroup
import app.content4.SectionGroup
import app.content4.TextLinkList
import app.content4.TopicGroupBase
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserSize
import app.podcast.PodcastPlaceholder
import app.util.isLastInGroup
import ads.model.Ad
import feed.ui.ClusterType
import feed.ui.FeedItem
import savedarticles.model.BannerImage
import app.content4.PageIntro
import java.util.UUID
import kotlin.math.min

object FeedItemMapper {

    /**
     * groupId is stamped on every teaser item built at this level, and clusterType sets its
     * display style. Nested calls pass the cluster id or group id as groupId. Nested calls always
     * pass false for isTeaserSeparatorVisible, so separators appear only between top-level blocks.
     * Blocks of any other type produce nothing.
     */
    fun buildItems(
        groups: List<Block>,
        collapsedGroupIds: Set<String>,
        expandedClusters: Set<String>,
        groupId: String,
        isTeaserSeparatorVisible: Boolean,
        adStatuses: Map<Ad, ConsentStatus?>,
        clusterType: ClusterType,
        isVendorAccepted: (EmbedMedia) -> Boolean,
        onEmbedOpened: (EmbedMedia) -> Unit,
        onEmbedLinkClicked: (String) -> Unit,
        onEmbedClosed: () -> Unit,
        onInlineEmbedLinkClicked: (String) -> Unit,
        clusterPrefix: String = "",
    ): List<FeedItem> {
        val feedItems = mutableListOf<FeedItem>()
        // Cluster ids are positions ("0", "1", ...) counted per call, after the prefix of the
        // enclosing cluster or group ("1.0"), so reordering sections changes which cluster an id
        // in expandedClusters matches.
        var clusterNum = 0
        groups.forEachIndexed { index, contentGroup ->
            val isLastItem = groups.isLastInGroup(index)
            val groupItems = when (contentGroup) {
                is SectionGroup -> {
                    // parse cluster header
                    val clusterId = "$clusterPrefix${clusterNum++}"
                    // Children are built first so their count can decide whether the cluster is
                    // collapsed. They receive the cluster id as groupId, the cluster's display
                    // type for their teasers, and a prefix, so clusters nested here get ids like
                    // "0.0" and "0.1".
                    val clusterItems = buildItems(
                        contentGroup.content,
                        collapsedGroupIds,
                        expandedClusters,
                        clusterId,
                        false,
                        adStatuses,
                        contentGroup.toDisplayType(),
                        isVendorAccepted,
                        onEmbedOpened,
                        onEmbedLinkClicked,
                        onEmbedClosed,
                        onInlineEmbedLinkClicked,
                        clusterPrefix = "$clusterId.",
                    )
                    // A cluster counts as expanded if its id is in expandedClusters or if it has
                    // at most 3 flattened items. Headers and footers of nested groups count toward
                    // that limit. Example: 5 child items with id "1" not expanded gives
                    // showExpanded false, so only 3 items show and the footer gets a button. With
                    // exactly 3 items, all of them show and the footer has no button.
                    val showExpanded = expandedClusters.contains(clusterId) || clusterItems.count() <= PREVIEW_CLUSTER_ITEM_COUNT

                    // A Title header always uses the default style, whereas a Logo header takes
                    // its style from the logo type code.
                    val headerItem = when (contentGroup) {
                        is SectionGroup.Title -> {
                            FeedItem.ClusterHeaderItem.TitleItem(
                                contentGroup.title,
                                clusterType = ClusterType.Default,
                            )
                        }
                        is SectionGroup.Logo -> FeedItem.ClusterHeaderItem.LogoItem(contentGroup.toDisplayType())
                    }

                    // a collapsed cluster only shows its first items
                    val displayedItems = if (showExpanded) {
                        clusterItems
                    } else {
                        clusterItems.subList(0, min(PREVIEW_CLUSTER_ITEM_COUNT, clusterItems.size))
                    }
                    // withSeparator binds to the single-item footer list before the + calls run,
                    // so the separator comes after the footer and closes the whole cluster.
                    listOf(headerItem) + displayedItems + listOf(
                        FeedItem.ClusterHeaderItem.ClusterFooterItem(
                            topicClusterId = clusterId,
                            showButton = !showExpanded,
                            clusterType = contentGroup.toDisplayType(),
                        ),
                    ).withSeparator(shouldSeparate = isTeaserSeparatorVisible && !isLastItem)
                }
                is ContentGroup -> {
                    // Only a topic group with a native page reference has a stable id. Any other
                    // group gets a fresh random UUID on each call, so it never matches
                    // collapsedGroupIds and can never stay collapsed. The id also becomes groupId
                    // for the group's own teasers.
                    val id = ((contentGroup as? TopicGroupBase)?.pageReference as? ArticleReference.NativeReference)?.id
                        ?: UUID.randomUUID().toString()
                    val isCollapsed = collapsedGroupIds.contains(id)
                    // Only topic groups get a header, which carries the collapse flag. Its title
                    // falls back to the topic when the group has no title.
                    val groupHeader = if (contentGroup is TopicGroupBase) {
                        FeedItem.HeaderItem(
                            topicId = id,
                            topic = contentGroup.topic,
                            title = contentGroup.title ?: contentGroup.topic,
                            pageReference = contentGroup.pageReference,
                            collapsed = isCollapsed,
                        )
                    } else {
                        null
                    }

                    // A collapsed group keeps its header but drops its children. The separator is
                    // still appended to the empty content, so a collapsed group shows its header
                    // and then an EmptyItem.
                    val content = if (isCollapsed) {
                        emptyList()
                    } else {
                        // Clusters nested here are prefixed with this block's index rather than
                        // the cluster counter. Example: at top level with index 2, their ids
                        // become "2.0", "2.1" and so on.
                        buildItems(
                            contentGroup.content,
                            collapsedGroupIds,
                            expandedClusters,
                            id,
                            false,
                            adStatuses,
                            ClusterType.None,
                            isVendorAccepted,
                            onEmbedOpened,
                            onEmbedLinkClicked,
                            onEmbedClosed,
                            onInlineEmbedLinkClicked,
                            clusterPrefix = "$clusterPrefix$index.",
                        )
                    }
                    listOfNotNull(groupHeader) + content.withSeparator(
                        shouldSeparate = isTeaserSeparatorVisible && !isLastItem,
                    )
                }
                is Teaser -> {
                    // A teaser whose size is outside adSizes is dropped entirely, including its
                    // separator.
                    if (contentGroup.size in adSizes) {
                        listOf(FeedItem.TeaserItem(contentGroup, groupId, clusterType, isLastItem))
                            .withSeparator(shouldSeparate = isTeaserSeparatorVisible && !isLastItem)
                    } else {
                        listOf()
                    }
                }
                is Ad -> {
                    // The ad item is always emitted. Its separator is added only when its consent
                    // status exists and says it should display, so an ad missing from adStatuses
                    // or mapped to null gets none.
                    listOf(FeedItem.AdItem(contentGroup))
                        .withSeparator(shouldSeparate = (adStatuses[contentGroup]?.shouldDisplay ?: false) && isTeaserSeparatorVisible && !isLastItem)
                }
                is PageIntro -> listOf(FeedItem.PageTitleItem(contentGroup))
                is BannerImage -> {
                    listOf(FeedItem.BannerItem(contentGroup))
                        .withSeparator(shouldSeparate = isTeaserSeparatorVisible && !isLastItem)
                }
                is TextLinkList -> {
                    // prepare Header, Links of Teaser as FeedItem for Adapter
                    val headerText = contentGroup.title?.let { FeedItem.TextBlockItem.HeaderTextItem(it) }
                    val teaserLinkArray: MutableList<FeedItem.TextBlockItem.TextLinkItem> = mutableListOf()
                    for (link in contentGroup.textLinks) {
                        teaserLinkArray.add(FeedItem.TextBlockItem.TextLinkItem(link))
                    }
                    val headerLink = contentGroup.footerLink?.let { FeedItem.TextBlockItem.FooterTextItem(it) }

                    // Order is title, then one item per link in list order, then the footer link.
                    // A list with no title, no links and no footer yields at most a separator.
                    val clusterItems = listOfNotNull(headerText) + teaserLinkArray + listOfNotNull(headerLink)
                    listOf<FeedItem>().plus(clusterItems)
                        .withSeparator(shouldSeparate = isTeaserSeparatorVisible && !isLastItem)
                }
                is EmbedMedia -> {
                    // An embed from an accepted vendor renders inline. Otherwise a placeholder
                    // item gets the callbacks, and ItemClickAction binds this embed to
                    // onEmbedOpened as a no-argument action.
                    val embedItem = if (isVendorAccepted(contentGroup)) {
                        FeedItem.EmbedItem(contentGroup, onInlineEmbedLinkClicked)
                    } else {
                        FeedItem.EmbedCallbackItem(
                            embed = contentGroup,
                            onEmbedOpened = ItemClickAction(onClick = onEmbedOpened, item = contentGroup),
                            onEmbedLinkClicked = onEmbedLinkClicked,
                            onEmbedClosed = onEmbedClosed,
                        )
                    }
                    listOf(embedItem).withSeparator(shouldSeparate = isTeaserSeparatorVisible && !isLastItem)
                }
                is PodcastPlaceholder -> {
                    listOf(FeedItem.AudioItem(contentGroup))
                        .withSeparator(shouldSeparate = isTeaserSeparatorVisible && !isLastItem)
                }
                else -> listOf()
            }
            feedItems.addAll(groupItems)
        }
        return feedItems
    }

    /**
     * Cluster size up to which a cluster is always fully shown, and also the number of items a
     * collapsed cluster previews.
     */
    private const val PREVIEW_CLUSTER_ITEM_COUNT = 3

    /**
     * Teaser sizes that buildItems renders; a teaser of any other size yields no item.
     */
    private val adSizes = setOf(
        TeaserSize.XLarge,
        TeaserSize.Large,
        TeaserSize.Medium,
        TeaserSize.MediumCentered,
        TeaserSize.Small,
        TeaserSize.XSmall,
    )
}
