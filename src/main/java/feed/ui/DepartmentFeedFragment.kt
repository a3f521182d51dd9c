/*
 * Hosts the feed of one department, chosen by the departmentId navigation argument, in a
 * ComposeView drawn by FeedScreen. Koin creates the DepartmentPageViewModel with that id. The same
 * view model supplies the page title and is the FeedPageHost view model that setupCompose and
 * setupMenu use once the view exists.
 */
package feed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import app.feed.presentation.DepartmentPageViewModel
import app.feed2.FeedScreen
import app.events2.NavigationTarget
import app.ui.fragments.DepartmentPageFragmentArgs
import de.fenvatec.oneapp.news.feed.ui.DepartmentPageFragment
import kotlinx.coroutines.flow.StateFlow
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import reader.ui.TitleSource
import tracking.TrackingModule

class DepartmentFeedFragment : DepartmentPageFragment(), FeedPageHost, TitleSource {

    private val args: DepartmentPageFragmentArgs by navArgs()
    /**
     * The title follows the view model's feed flow, so callers get a StateFlow of strings rather
     * than fixed text.
     */
    override fun getTitle(): StateFlow<String> = viewModel.feed

    /**
     * The args are read only when the view model is first created, so the navigation arguments
     * must be present by then.
     */
    override val viewModel: DepartmentPageViewModel by viewModel<DepartmentPageViewModel>(
        parameters = { parametersOf(args.departmentId) }
    )
    override val tracker: TrackingModule = get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts this fragment in to options-menu callbacks.
        setHasOptionsMenu(true)
    }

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
                FeedScreen(viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupCompose()
        setupMenu(NavigationTarget.RessortPage)
    }

    override fun release() {

    }
}
