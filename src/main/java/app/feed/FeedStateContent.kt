/*
 * Renders an article's blocks as one lazy list and picks a composable for each block by its kind,
 * passing on the callbacks and shared state given to the constructor. invoke must run inside a
 * composition. The only state it changes is the caller's isFirst flag, which makes the teaser ids
 * of all listing blocks go out once through onSend.
 */
package app.feed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import app.consent3.ConsentController.ConsentPresenter
import app.content.ArticleReference as LinkTarget
import app.content.TextInline
import app.events2.DocType
import app.embed.ContentItem as BodyItem
import app.copyright.ContentItem as FooterItem
import app.ui.article.render as HeaderItem
import app.article.ui.ArticleItem as ListingItem
import app.tenant.LocalDimensions
import app.tenant.contentPaddingHorizontal as tenantSpacing
import article.content.ArticleBlock
import article.content.ArticleBlock.ListingBlock.TeaserWithTracking
import de.schwabo.newsapp.R
import reader.ui.WebViewCache

/**
 * The article's blocks as a list, below the rating dialogs of [RatingFlowContent]. isFirst tells
 * whether the listing entries were already reported.
 */
class FeedStateContent(
    private val items: List<ArticleBlock>,
    private val onNavigate: (TextInline) -> Unit,
    private val feedbackThreshold: Int,
    private val tracker: DocType,
    private val messages: ConsentPresenter,
    private val onError: (LinkTarget) -> Unit,
    private val onLifecycleEvent: (ViewModelStoreOwner) -> Unit,
    private val flags: Int,
    private val navigation: WebViewCache,
    private val onClose: () -> Unit,
    private val onSend: (String, String) -> Unit,
    private val subtitle: String,
    private val onReviewEvent: (TeaserWithTracking) -> Unit,
    private val isFirst: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Top and bottom padding come from the tenant's LocalDimensions, so each tenant sets its
        // own spacing.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = LocalDimensions.current.verticalPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // getOrNull gives null for index 0, so the first block never gets the paragraph
            // spacer.
            itemsIndexed(items) { index, item ->
                val previousItem = items.getOrNull(index - 1)
                // Consecutive paragraphs are separated by extra spacing.
                if (item is ArticleBlock.BodyBlock.Paragraph && previousItem is ArticleBlock.BodyBlock.Paragraph) {
                    val context = LocalContext.current
                    val density = LocalDensity.current
                    // getDimension returns pixels, and dividing by the density turns them into dp.
                    // For example, 24 px at density 2 gives 12.dp.
                    Spacer(
                        Modifier.height(
                            (context.resources.getDimension(R.dimen.shared_spacing6) / density.density).dp
                        )
                    )
                }
                // Blocks of any kind not listed here fall to the else branch and render nothing. A
                // Paragraph is a BodyBlock, so the spacer above comes before its BodyItem.
                when (item) {
                    is ArticleBlock.HeaderBlock -> {
                        HeaderItem(item, onNavigate)
                    }
                    is ArticleBlock.BodyBlock -> {
                        BodyItem(item, tracker, messages, onError, onLifecycleEvent, onNavigate)
                    }
                    is ArticleBlock.OfferPage -> {
                        // The offer page gets its web view from the shared WebViewCache and gets
                        // the tenant's horizontal content padding.
                        OfferPageItem(item, navigation, onClose, Modifier.tenantSpacing())
                    }
                    is ArticleBlock.ListingBlock -> {
                        // The listing entries are reported only once per screen.
                        if (!isFirst.value) {
                            // The ids come from every listing block in items, not only this one.
                            // Only TeaserWithTracking teasers with a NativeReference count.
                            // joinToString uses ", ", so ids a and b give "a, b".
                            val ids = items
                                .filterIsInstance<ArticleBlock.ListingBlock>()
                                .filterIsInstance<ArticleBlock.ListingBlock.TeaserWithTracking>()
                                .mapNotNull { (it.teaser.reference as? LinkTarget.NativeReference)?.id }
                                .joinToString()
                            // With no ids the flag stays false, so the next listing block that
                            // composes checks again.
                            if (ids.isNotEmpty()) {
                                isFirst.value = true
                                onSend(subtitle, ids)
                            }
                        }
                        // The listing entry is drawn whether or not the report was sent.
                        ListingItem(item, subtitle, tracker, onError, onReviewEvent)
                    }
                    is ArticleBlock.FooterBlock -> {
                        FooterItem(item, onError)
                    }
                    else -> {}
                }
            }
        }
    }
}
