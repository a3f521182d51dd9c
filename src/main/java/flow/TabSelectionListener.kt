package flow

import com.google.android.material.tabs.TabLayout

/**
 * onTabSelected, onTabReselected and onTabUnselected forward to onSelected, onReselected and onUnselected. Pass an IgnoreTabEvent object
 * for unused callbacks.
 */
internal class TabSelectionListener(
    private val onSelected: (TabLayout.Tab) -> Unit,
    private val onReselected: (TabLayout.Tab) -> Unit,
    private val onUnselected: (TabLayout.Tab) -> Unit
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        onSelected.invoke(tab)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        onReselected.invoke(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        onUnselected.invoke(tab)
    }
}
