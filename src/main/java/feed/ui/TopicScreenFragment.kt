/*
 * Shows one topic's feed in Compose. The topic id from the navigation arguments is passed as a
 * Koin parameter when the view model is created. That view model drives FeedScreen and also
 * supplies the screen title. An options menu is enabled in onCreate, and release does nothing.
 */
package feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.events2.NavigationTarget
import app.feed.presentation.TopicPageViewModel
import app.feed2.FeedScreen
import app.ui.fragments.TopicPageFragmentArgs
import de.fenvatec.oneapp.news.feed.ui.TopicPageFragment
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import reader.ui.TitleSource
import tracking.TrackingModule

class TopicScreenFragment : TopicPageFragment(), FeedPageHost, TitleSource {
    private val navArgs: TopicPageFragmentArgs by navArgs()
    /**
     * The delegate is lazy, so navArgs is read on first access, which at the latest is in
     * onCreateView, once the fragment's arguments are set.
     */
    override val viewModel: TopicPageViewModel by viewModel { parametersOf(navArgs.topicId) }
    override val tracker: TrackingModule = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's options-menu callbacks are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { FeedScreen(viewModel) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCompose()
        setupMenu(NavigationTarget.Newsticker)
    }

    /**
     * The title follows the view model's feed flow.
     */
    override fun getTitle(): StateFlow<String> =
        viewModel.feed

    /**
     * Unlike the news ticker, refresh state and expanded clusters are left unchanged here.
     */
    override fun release() {}
}
