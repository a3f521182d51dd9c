package app.ui3

import de.fenvatec.oneapp.core.shared.ui.view.OneTabLayout
import tabs.TabEvent

/**
 * Tab callback that gives the tab the selected text style.
 */
class SelectTabAction(private val layout: OneTabLayout) : (TabEvent.Tab) -> Unit {
    override fun invoke(tab: TabEvent.Tab) {
        layout.applyTabTextStyle(tab = tab, selected = true)
    }
}
