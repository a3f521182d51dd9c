/*
 * Maps each article body block to the composable that renders it, choosing by the block's subtype.
 * Most blocks get the shared horizontal content padding. Click callbacks come from the caller, and
 * text clicks fall back to a handler that does nothing. Gallery blocks are also passed back to the
 * caller through registerViewModelStoreOwner after their screen is composed.
 */
package app.embed

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelStoreOwner
import app.animation.vector.Divider
import app.consent3.ConsentController.ConsentPresenter
import app.content.ArticleReference
import app.content.TextInline
import app.events2.DocType
import app.gallery.ImageGalleryScreen
import app.gallery.ImageGalleryViewModel
import app.markdown.MarkdownItem
import app.render.BulletPointList
import app.render.renderImageContent
import app.teaser2.TeaserCard
import app.tenant.LocalDimensions
import app.tenant.contentPaddingHorizontal
import app.tenant.contentPaddingTop
import article.content.ArticleBlock.BodyBlock
import embed.EmbedWebContent
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun ContentItem(
    item: BodyBlock,
    docType: DocType,
    adSession: ConsentPresenter,
    onReferenceClicked: (ArticleReference) -> Unit,
    registerViewModelStoreOwner: (ViewModelStoreOwner) -> Unit,
    onTextClicked: (TextInline) -> Unit = NoOpReferenceHandler
) = when (item) {
    is BodyBlock.Paragraph -> paragraphItem(item, Modifier.contentPaddingHorizontal(), onClick = onTextClicked)
    is BodyBlock.AdItem -> AdView(item.ad, adSession, Modifier.contentPaddingHorizontal())
    is BodyBlock.CallbackEmbed -> embedConsentGuard(item, Modifier.contentPaddingHorizontal())
    is BodyBlock.InteractiveEmbed -> {
        // Interactive embeds get top padding as well and report back through the block's own
        // onResult callback.
        embed.EmbedWebContent(item.embed, item.onResult, Modifier.contentPaddingHorizontal().contentPaddingTop())
    }

    is BodyBlock.WebTrustedEmbed -> webTrustedEmbedItem(item, onReferenceClicked)
    is BodyBlock.ImageGalleryItem -> {
        // The gallery item is its own ViewModelStoreOwner
        val viewModel = getViewModel<ImageGalleryViewModel>(viewModelStoreOwner = item) {
            // The view model is built with this block's imageGallery, so each gallery block gets
            // its own instance scoped to that block.
            parametersOf(item.imageGallery)
        }

        ImageGalleryScreen(viewModel, adSession, Modifier.contentPaddingTop(), onTextClicked)
        // This runs on every composition of this branch, so the caller may receive the same owner
        // more than once.
        registerViewModelStoreOwner(item)
    }

    is BodyBlock.Banner -> {
        // The click callback only calls onReferenceClicked when the banner has a reference;
        // without one a click does nothing.
        MarkdownItem(item.banner,
            { item.banner.reference?.let(onReferenceClicked) },
            modifier = Modifier.contentPaddingHorizontal().contentPaddingTop()
        )
    }

    is BodyBlock.BulletPoints -> BulletPointList(item.points, onTextClicked)
    is BodyBlock.Image -> renderImageContent(item.image, Modifier.contentPaddingHorizontal())
    is BodyBlock.Subheading -> textItem(item)
    is BodyBlock.Spacer -> Divider(
        modifier = Modifier
            .contentPaddingHorizontal()
            .padding(top = LocalDimensions.current.space5, bottom = LocalDimensions.current.space7)
    )

    is BodyBlock.Separator -> Divider(
        modifier = Modifier
            .contentPaddingHorizontal()
            .padding(bottom = LocalDimensions.current.space5)
    )
    is BodyBlock.Teaser -> {
        // Teasers get no content padding here and are shown without a title.
        TeaserCard(
            item.teaser,
            docType = docType,
            title = null
        )
    }
}
