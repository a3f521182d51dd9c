/*
 * Shows an author's page feed in a Compose view driven by a TopicPageViewModel, which Koin builds
 * with the author_id argument. The fragment also offers that view model's feed flow as its screen
 * title.
 */
package de.fenvatec.oneapp.oneapp.author.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.feed.presentation.TopicPageViewModel
import app.feed2.FeedScreen
import feed.ui.FeedPageHost
import feed.ui.setupCompose
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import reader.ui.TitleSource
import tracking.TrackingModule

/**
 * The author page (to_author with author_id, see ToAuthorDestination): the author's page feed, loaded
 * by id like the other profile-link pages.
 */
class AuthorScreenFragment : AuthorFragment(), FeedPageHost, TitleSource {
    /**
     * requireArguments throws when there is no arguments bundle; a missing author_id loads id "0".
     */
    override val viewModel: TopicPageViewModel by viewModel { parametersOf(requireArguments().getString("author_id", "0")) }
    /**
     * Resolved from Koin when the fragment object is constructed.
     */
    override val tracker: TrackingModule = get()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment's, so the composition does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent { FeedScreen(viewModel) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = setupCompose()

    override fun getTitle(): StateFlow<String> = viewModel.feed

    override fun release() {}
}
