package app.ui3

import de.fenvatec.oneapp.core.shared.ui.view.OneTabLayout
import tabs.TabEvent

/**
 * Tab callback that puts the unselected text style back on a tab.
 */
class DeselectTabAction(private val layout: OneTabLayout) : (TabEvent.Tab) -> Unit {
    override fun invoke(tab: TabEvent.Tab) {
        layout.applyTabTextStyle(tab = tab, selected = false)
    }
}
