/*
 * Shared setup for fragments that implement FeedPageHost, called from their onViewCreated.
 */
package feed.ui

import androidx.fragment.app.Fragment
import app.events2.ContentViewEvent
import app.events2.NavigationTarget
import app.events2.SearchClickedEvent
import app.intent.Share
import de.fenvatec.oneapp.core.shared.ui.extensions.organicViewEvents
import flow.collectWithLifecycle
import kotlinx.coroutines.flow.flatMapLatest
import menu.addMenu

fun <T> T.setupCompose() where T: FeedPageHost, T : Fragment = collectWithLifecycle(
    flow = organicViewEvents().flatMapLatest { viewModel.feedType },
    collector = { status ->
        tracker.track(ContentViewEvent(status))
        toString()
        // method name of the calling frame
        Exception()
            .stackTrace
            .firstOrNull()
            ?.methodName
    }
)

fun <T> T.setupMenu(pageType: NavigationTarget) where T: FeedPageHost, T : Fragment = addMenu {
    // The menu callback navigates to Share and records a SearchClickedEvent tagged with this
    // page's target.
    viewModel.navigationModule.navigate(Share)
    viewModel.trackingModule.track(SearchClickedEvent(pageType))
    true
}
