package tablayout

import com.google.android.material.tabs.TabLayout
import java.util.WeakHashMap

private val listenersByLayout = WeakHashMap<TabLayout, MutableList<TabLayout.OnTabSelectedListener>>()

/** The listeners added through [addTabListener], so their owner can remove them again. */
val TabLayout.tabListeners: MutableList<TabLayout.OnTabSelectedListener>
    get() = listenersByLayout.getOrPut(this) { mutableListOf() }

/** Adds a tab listener from the given callbacks (each optional) and keeps it in [tabListeners]. */
fun TabLayout.addTabListener(
    onSelected: (TabLayout.Tab) -> Unit = {},
    onUnselected: (TabLayout.Tab) -> Unit = {},
    onReselected: (TabLayout.Tab) -> Unit = {},
): TabLayout.OnTabSelectedListener {
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) = onSelected(tab)
        override fun onTabUnselected(tab: TabLayout.Tab) = onUnselected(tab)
        override fun onTabReselected(tab: TabLayout.Tab) = onReselected(tab)
    }
    addOnTabSelectedListener(listener)
    tabListeners.add(listener)
    return listener
}
