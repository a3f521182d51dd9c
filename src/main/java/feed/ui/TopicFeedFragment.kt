/*
 * Hosts a feed backed by a PersonalizedFeedViewModel from Koin, which drives FeedScreen in a
 * ComposeView and backs FeedPageHost. setupCompose and setupMenu, started from onViewCreated,
 * track its feed and tag menu actions with the MyTenant target.
 */
package feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.presentation.BaseFeedViewModel
import app.feed.presentation.PersonalizedFeedViewModel
import app.feed2.FeedScreen
import app.events2.NavigationTarget
import app.ui.fragments.PageFragment
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import tracking.TrackingModule

class TopicFeedFragment : PageFragment(), FeedPageHost {

    private val topicViewModel by viewModel<PersonalizedFeedViewModel>()
    /**
     * Exposed as the base type so that the shared helpers and the default refresh work on it.
     */
    override val viewModel: BaseFeedViewModel<*> get() = topicViewModel
    override val tracker: TrackingModule = get()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy
                    .DisposeOnLifecycleDestroyed(viewLifecycleOwner)
            )
            setContent {
                FeedScreen(topicViewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCompose()
        setupMenu(NavigationTarget.MyTenant)
    }

    /**
     * Nothing is released here; the composition is disposed through the view lifecycle set in
     * onCreateView.
     */
    override fun release() = Unit
}
