/*
 * Builds a clickable teaser card and picks the layout composable from the teaser's size. If no
 * view model is passed, an ItemListViewModel is resolved through Koin for the current
 * ViewModelStoreOwner. That view model supplies the loading state, the same-item check against
 * previous, the click action and the bookmark action. Full width, background and click handling
 * are folded into one modifier that, with the bookmark callback, is handed to whichever layout the
 * size selects.
 */
package app.teaser2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.events2.DocType
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserSize
import app.feed.teaser.TeaserType
import app.tenant.LocalColors
import app.viewmodel.ItemListViewModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

@OptIn(KoinInternalApi::class)
@Composable
fun TeaserCard(
    teaser: Teaser,
    query: String? = null,
    docType: DocType,
    title: String?,
    modifier: Modifier = Modifier,
    previous: Teaser? = null,
    color: Color? = null,
    viewModel: ItemListViewModel = run {
        // Resolves the view model through Koin for the current ViewModelStoreOwner
        val owner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
        val scope = koin.scopeRegistry.rootScope
        // The remember keys are constant, so the view model is resolved once for this composition
        // slot and kept even if the owner changes; the owner and Koin lookups above still run on
        // each recomposition.
        remember(null, null) {
            val viewModelClass = ItemListViewModel::class
            resolveViewModel(viewModelClass, owner.viewModelStore, null, CreationExtras.Empty, null, scope, null)
        }
    }
) {
    // Reads false until the view model's flow emits for this teaser.
    val loading by viewModel.observeLoading(teaser).collectAsState(false)
    // Recomputed on each recomposition from teaser and previous, which defaults to null.
    val listeningStarted = viewModel.isSameItem(teaser, previous)
    val size = Modifier.fillMaxWidth(1f)
    // Large always uses the highlight background and ignores the color argument. Other types use
    // color, or the tenant background when color is null.
    val backgroundColor = when (teaser.teaserType) {
        // Background depends on teaserType, while the layout chosen below depends on size; the two
        // are picked independently.
        TeaserType.Large -> LocalColors.current.highlightBackground
        else -> color ?: LocalColors.current.background
    }.let { size.background(it) }.let {
        // The caller's modifier is chained after the size, background and clickable modifiers, so it
        // applies inside them. The click calls updateItem.
        it.clickable {
            viewModel.updateItem(teaser, docType, title, query)
        }.then(modifier)
    }
    // Shadows the modifier parameter, so each layout below gets the full chain, which already
    // contains the caller's modifier.
    val modifier = backgroundColor

    val updateBookmarkState: () -> Unit = {
        viewModel.onBookmark(teaser, title)
    }
    when (teaser.size) {
        TeaserSize.XSmall -> {
            showTeaser(teaser, loading, updateBookmarkState, modifier, listeningStarted)
        }

        TeaserSize.Small -> {
            TeaserCard(teaser, loading, updateBookmarkState, modifier, listeningStarted)
        }

        TeaserSize.Medium -> {
            TeaserBookmarkAlt(teaser, loading, updateBookmarkState, modifier, listeningStarted)
        }

        TeaserSize.XLarge -> {
            TeaserCardWide(teaser, loading, updateBookmarkState, modifier, listeningStarted)
        }

        TeaserSize.MediumCentered -> {
            TeaserBookmark(teaser, loading, updateBookmarkState, modifier, listeningStarted)
        }

        TeaserSize.Large -> {
            BookmarkToggle(teaser, loading, updateBookmarkState, modifier, listeningStarted)
        }

        // Unknown sizes draw nothing, so such a teaser has no background or click target.
        TeaserSize.Unknown -> {

        }
    }
}
