/*
 * Hosts the content menu as a Compose screen inside a fragment, with its view model supplied by
 * Koin. The view renders ContentMenu from that view model, and a menu item click handler
 * registered on the fragment navigates to the Share target and tracks a search click event for the
 * Ressorts target.
 */
package app.contentmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.events2.NavigationTarget
import app.events2.SearchClickedEvent
import app.intent.Share
import app.ui.ContentMenu
import de.fenvatec.oneapp.oneapp.contentmenu.ui.ContentMenuFragment
import menu.MenuItemClicks
import org.koin.androidx.viewmodel.ext.android.viewModel

class ContentMenuScreenFragment : ContentMenuFragment() {

    private val viewModel: ContentMenuViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(inflater.context).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed rather than when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ContentMenu(viewModel)
            }
            MenuItemClicks.register(this@ContentMenuScreenFragment) {
                viewModel.navigationModule.navigate(Share)
                viewModel.trackingModule.track(SearchClickedEvent(NavigationTarget.Ressorts))
                true
            }
        }
}
