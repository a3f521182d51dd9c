/*
 * Models the typed blocks that make up an article screen, grouped into header, body, footer and
 * listing families, plus a standalone offer page block. Because every family is sealed, a `when`
 * over these types can be exhaustive, so adding a variant makes such branches fail to compile
 * until they handle it. Most variants are data classes that compare by value, and the
 * parameterless ones are singleton objects.
 */
package article.content

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import ads.model.Ad
import app.consent4.EmbedMedia
import app.consent4.TrustedWebEmbed
import app.content.ImageBlock
import app.content.TextBlock
import app.content.TextInline
import app.content.TextLink
import app.content.Tracking
import article.model.ImageGallery
import offerpage.OfferPageData
import savedarticles.model.BannerImage
import java.util.Date

sealed class ArticleBlock {

    sealed class HeaderBlock : ArticleBlock() {
        data class Kicker(val text: String) : HeaderBlock()
        data class Headline(val text: String) : HeaderBlock()
        data class Summary(val text: TextBlock) : HeaderBlock()
        data class Author(val text: TextBlock) : HeaderBlock()
        data class PublicationDateTime(val dateTime: Date) : HeaderBlock()
        data class LeadImage(val image: ImageBlock) : HeaderBlock()
        data class BulletPoints(val points: List<BulletPoint>) : HeaderBlock()
    }

    data class OfferPage(val articleId: String, val offerPage: OfferPageData) : ArticleBlock()

    sealed class BodyBlock : ArticleBlock() {
        data class Subheading(val text: String) : BodyBlock()

        data class Paragraph(val inlineText: List<TextInline>, val truncate: Boolean) : BodyBlock()

        data class Image(val image: ImageBlock) : BodyBlock()

        /**
         * The store is created per instance and is not a constructor property, so two equal
         * gallery items still own separate ViewModel stores.
         */
        data class ImageGalleryItem(val imageGallery: ImageGallery) : BodyBlock(), ViewModelStoreOwner {
            private val store = ViewModelStore()
            override val viewModelStore: ViewModelStore
                get() = store
        }

        /**
         * A plain class rather than a data class, so equality is by identity because its callback
         * field cannot be compared meaningfully.
         */
        class InteractiveEmbed(val embed: EmbedMedia, val onResult: (resultJson: String) -> Unit) :
            BodyBlock()

        /**
         * Also compares by identity, since it only carries the embed and three callbacks.
         */
        class CallbackEmbed(
            val embed: EmbedMedia,
            val onReady: () -> Unit,
            val onFailure: () -> Unit,
            val onDismiss: () -> Unit,
        ) : BodyBlock()

        data class WebTrustedEmbed(val webEmbed: TrustedWebEmbed) : BodyBlock()

        data class AdItem(val ad: Ad) : BodyBlock()

        data class Banner(val banner: BannerImage) : BodyBlock()

        data class BulletPoints(val points: List<BulletPoint>) : BodyBlock()

        /**
         * The type is fully qualified because inside this class a bare `Teaser` would name the
         * block itself.
         */
        data class Teaser(val teaser: app.feed.teaser.Teaser) : BodyBlock()

        object Spacer : BodyBlock()

        object Separator : BodyBlock()
    }

    /**
     * Not an ArticleBlock itself; both the header and body BulletPoints variants reuse it.
     */
    data class BulletPoint(
        val type: BulletPointType,
        val text: TextBlock,
    ) {
        enum class BulletPointType { MAIN, SUB }
    }

    sealed class FooterBlock : ArticleBlock() {
        data class Copyright(val text: String) : FooterBlock()

        data class CopyrightInformation(val textLink: TextLink) : FooterBlock()
    }

    sealed class ListingBlock : ArticleBlock() {
        object Placeholder : ListingBlock()

        object Spinner : ListingBlock()

        data class Header(val title: String) : ListingBlock()

        data class TagList(val tags: List<TextLink>) : ListingBlock()

        /**
         * The tracking is nullable, so this teaser may have none.
         */
        data class TeaserWithTracking(val teaser: app.feed.teaser.Teaser, val articleTracking: Tracking?) : ListingBlock()
    }
}
