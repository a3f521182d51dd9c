/*
 * Defines the closed set of row kinds in a feed, so a when over FeedItem can cover every case
 * without an else branch. Teaser rows carry their group id, cluster type and whether they end
 * their group. Cluster title, logo and footer rows carry the cluster type that clusterColor turns
 * into a color. Embed rows carry click callbacks, and the callback variant also carries open and
 * close callbacks.
 */
package feed.ui

import app.consent4.EmbedMedia
import app.content.ArticleReference
import app.content4.PageIntro
import app.feed.teaser.Teaser
import app.podcast.PodcastPlaceholder
import ads.model.Ad
import savedarticles.model.BannerImage

sealed class FeedItem {
    data class TeaserItem(val teaser: Teaser, val groupId: String?, val clusterType: ClusterType, val isLastInGroup: Boolean) : FeedItem()
    data class HeaderItem(val topicId: String?, val topic: String, val title: String, val pageReference: ArticleReference, val collapsed: Boolean) : FeedItem()
    data class AdItem(val ad: Ad) : FeedItem()
    data class PageTitleItem(val pageIntro: PageIntro) : FeedItem()
    data class BannerItem(val banner: BannerImage) : FeedItem()
    /**
     * Data-class equality includes the lambda, so two items with the same embed but different
     * callback instances are not equal.
     */
    data class EmbedItem(val embed: EmbedMedia, val onEmbedLinkClicked: (String) -> Unit) : FeedItem()
    /**
     * A plain class, so equality is by identity and two items wrapping the same embed never
     * compare equal.
     */
    class EmbedCallbackItem(val embed: EmbedMedia, val onEmbedOpened: () -> Unit, val onEmbedLinkClicked: (String) -> Unit, val onEmbedClosed: () -> Unit) : FeedItem()
    /**
     * A singleton, so every empty row is the same instance.
     */
    object EmptyItem : FeedItem()
    data class AudioItem(val podcastPlaceholder: PodcastPlaceholder) : FeedItem()

    sealed class TextBlockItem : FeedItem() {
        data class HeaderTextItem(val text: String?) : TextBlockItem()
        data class FooterTextItem(val textLink: app.content.TextLink) : TextBlockItem()
        data class TextLinkItem(val textLink: app.content.TextLink) : TextBlockItem()
    }

    sealed class ClusterHeaderItem : FeedItem() {
        data class TitleItem(val title: String, val clusterType: ClusterType) : ClusterHeaderItem()
        data class LogoItem(val clusterType: ClusterType) : ClusterHeaderItem()
        data class ClusterFooterItem(val topicClusterId: String, val showButton: Boolean, val clusterType: ClusterType) : ClusterHeaderItem()
    }
}
