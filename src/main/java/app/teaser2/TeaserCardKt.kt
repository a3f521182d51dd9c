package app.teaser2

import a0.h_2
import a0.v_2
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
import androidx.lifecycle.ViewModelProvider
import d0.t1_2
import ads.ve_2
import eu.r1_2
import g4.a_2

@Composable
fun TeaserCard(
    teaser: Teaser,
    query: String? = null,
    docType: DocType,
    title: String?,
    modifier: Modifier = Modifier,
    previous: Teaser? = null,
    color: f1.v_2? = null,
    viewModel: ItemListViewModel = run {
        // Resolves the view model through Koin for the current ViewModelStoreOwner
        val owner = a_2.a_6.a()
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Fails fast if Koin has not been started; there is no fallback instance.
        val koin = r1_2.K ?: error("KoinApplication has not been started")
        val scope = koin.a.d
        // The keys are constant, so the view model is resolved once and reused on every
        // recomposition at this call site.
        remember(null, null) {
            val viewModelClass = ItemListViewModel::class
            val factory = ve_2.F(owner, viewModelClass, null, scope)
            ViewModelProvider(owner, factory).get(viewModelClass.java)
        }
    }
) {
    // Reads false until the flow first emits.
    val loading by viewModel.observeLoading(teaser).collectAsState(false)
    val listeningStarted = viewModel.isSameItem(teaser, previous)
    val size = t1_2.j(Modifier, 1f)
    // Large always uses the highlight background and ignores the color argument. Other types use
    // color?.a, or the tenant background when color is null.
    val backgroundColor = when (teaser.teaserType) {
        TeaserType.Large -> LocalColors.current.highlightBackground
        else -> color?.a ?: LocalColors.current.background
    }.let { h_2.e(size, it) }.let {
        // The caller's modifier is chained after the size, background and v_2.d modifiers, so it
        // applies inside them. The lambda passed to v_2.d calls updateItem.
        v_2.d(it){
            viewModel.updateItem(teaser, docType, title, query)
        }.then(modifier)
    }
    val modifier = backgroundColor

    val updateBookmarkState: () -> Unit = {
        viewModel.updateBookmarkState(teaser, title)
    }
    when (teaser.size) {
        TeaserSize.XSmall -> {
            TeaserCardXSmall(teaser, loading, updateBookmarkState, modifier, listeningStarted)
        }

        TeaserSize.Small -> {
            TeaserCardSmall(teaser, loading, updateBookmarkState, modifier, listeningStarted)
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

        // Unknown sizes render nothing.
        TeaserSize.Unknown -> {

        }
    }
}
