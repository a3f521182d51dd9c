/*
 * A tab callback that does nothing, passed for ignored tab events.
 */
package flow

import com.google.android.material.tabs.TabLayout

object IgnoreTabEventC :(TabLayout.Tab) -> Unit {
    override fun invoke(p1: TabLayout.Tab) {

    }
}
