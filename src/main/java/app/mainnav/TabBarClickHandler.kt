package app.mainnav

import android.view.MenuItem
import app.events2.TabBarClickedEvent
import app.events2.UiAction

// Tracks a tab bar click together with the tag of the fragment currently shown in the nav host.
class TabBarClickHandler(private val receiver: MainNavFragment) :
    Function2<MenuItem, UiAction.TabBarAction, Unit> {
    override fun invoke(p1: MenuItem, p2: UiAction.TabBarAction) {
        val navhostFragment = receiver.findNavHostFragment

        // The last child fragment counts as the one on screen. An empty stack gives a null
        // fragment, which is sent as an empty tag.
        val currentFragment = navhostFragment?.childFragmentManager?.fragments?.lastOrNull()

        receiver.viewModel.trackingModule.track(TabBarClickedEvent(p1.title.toString(), currentFragment?.tag ?: "", p2))
    }
}
