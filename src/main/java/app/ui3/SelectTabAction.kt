/*
 * A tab callback that applies OneTabLayout's selected text style to the given tab.
 */
package app.ui3

import de.fenvatec.oneapp.core.shared.ui.view.OneTabLayout
import com.google.android.material.tabs.TabLayout

class SelectTabAction(private val layout: OneTabLayout) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        layout.applyTabTextStyle(tab = tab, selected = true)
    }
}
