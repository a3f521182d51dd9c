package app.mainnav

import android.view.MenuItem
import app.events2.TabBarClickedEvent
import de.fenvatec.oneapp.oneapp.tracking.core.entities.TrackingValue

// Tracks a tab bar click together with the tag of the fragment currently shown in the nav host.
class TabBarClickHandler(private val receiver: MainFragmentImpl) :
    kotlin.jvm.functions.Function2<MenuItem, TrackingValue.TabBarAction, kotlin.Unit> {
    override fun invoke(p1: MenuItem, p2: TrackingValue.TabBarAction) {
        val navhostFragment = receiver.findNavHostFragment()

        // The last child fragment counts as the one on screen. An empty stack gives a null
        // fragment, which is sent as an empty tag.
        val currentFragment = navhostFragment?.childFragmentManager?.fragments?.lastOrNull()

        receiver.viewModel.trackingModule.track(TabBarClickedEvent(p1.title.toString(), currentFragment?.tag ?: "", p2))
    }
}
