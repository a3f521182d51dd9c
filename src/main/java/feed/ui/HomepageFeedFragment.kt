/*
 * Hosts the homepage feed. A HomePageViewModel from Koin drives FeedScreen in a ComposeView and is
 * exposed as the FeedPageHost view model. This lets setupCompose and setupMenu, run once the view
 * exists, track content views and tag menu actions with the Homepage target.
 */
package feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.presentation.BaseFeedViewModel
import app.feed.presentation.HomePageViewModel
import app.feed2.FeedScreen
import app.events2.NavigationTarget
import de.fenvatec.oneapp.news.feed.ui.HomepageFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.TrackingModule

class HomepageFeedFragment : HomepageFragment(), FeedPageHost {

    private val homepageViewModel by viewModel<HomePageViewModel>()
    override val viewModel: BaseFeedViewModel<*>
        get() = homepageViewModel
    override val tracker: TrackingModule = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment in to options-menu callbacks.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties composition disposal to the view lifecycle, so a destroyed and recreated view
            // does not keep the old composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { FeedScreen(homepageViewModel) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCompose()
        setupMenu(NavigationTarget.Homepage)
    }

    override fun release() {
    }
}
