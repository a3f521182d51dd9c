/*
 * A tab callback that restyles the given tab's text in OneTabLayout's unselected style.
 */
package app.ui3

import de.fenvatec.oneapp.core.shared.ui.view.OneTabLayout
import com.google.android.material.tabs.TabLayout

class DeselectTabAction(private val layout: OneTabLayout) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        layout.applyTabTextStyle(tab = tab, selected = false)
    }
}
