/*
 * Hosts a feed drawn by FeedScreen in a ComposeView and backed by a FeedViewModel from Koin. The
 * same view model is exposed through FeedPageHost, so setupCompose and setupMenu, which run from
 * onViewCreated, track content views and handle the menu against it.
 */
package feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.presentation.BaseFeedViewModel
import app.feed.presentation.FeedViewModel
import app.feed2.FeedScreen
import app.events2.NavigationTarget
import de.fenvatec.oneapp.news.feed.ui.BrandPlusFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.TrackingModule

class BrandPlusFeedFragment : BrandPlusFragment(), FeedPageHost {

    private val feedViewModel by viewModel<FeedViewModel>()
    /**
     * Widened to BaseFeedViewModel so that the shared host extensions and refresh can use it
     * without the concrete type.
     */
    override val viewModel: BaseFeedViewModel<*>
        get() = feedViewModel
    override val tracker: TrackingModule = get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view lifecycle ends, not the fragment's, so a
            // recreated view gets a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy
                    .DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                FeedScreen(viewModel = feedViewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCompose()
        setupMenu(NavigationTarget.TenantPlus)
    }

    override fun release() {

    }
}
