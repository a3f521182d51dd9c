/*
 * Hosts the news ticker feed as a Compose screen inside a fragment. The view model comes from
 * Koin's viewModel delegate, and the tracker is fetched from Koin when the fragment is
 * constructed. onCreateView returns a ComposeView that renders FeedScreen with that view model,
 * and onViewCreated then runs setupCompose and setupMenu. release turns refreshing back on and
 * folds all expanded clusters.
 */
package feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.events2.NavigationTarget
import app.feed.presentation.NewsTickerViewModel
import app.feed2.FeedScreen
import de.fenvatec.oneapp.news.feed.ui.NewsTickerFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.TrackingModule

class NewsTickerScreenFragment : NewsTickerFragment(), FeedPageHost {
    override val viewModel: NewsTickerViewModel by viewModel()
    override val tracker: TrackingModule = get()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties the composition to the view lifecycle rather than the fragment's, so a view
            // rebuilt from the back stack gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { FeedScreen(viewModel) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCompose()
        setupMenu(NavigationTarget.Newsticker)
    }

    /**
     * The feed is reloaded before the expanded clusters are folded. FeedScreen reads this same view
     * model, so the composed screen sees the change.
     */
    override fun release() {
        val feedViewModel = viewModel
        feedViewModel.refreshableFeed.setEnabled(true)
        // An empty set marks every cluster as folded.
        feedViewModel.expandedClusters.value = emptySet()
    }
}
