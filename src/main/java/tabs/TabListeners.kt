package tabs

import com.google.android.material.tabs.TabLayout
import flow.IgnoreTabEventA
import flow.IgnoreTabEventB
import flow.IgnoreTabEventC
import flow.TabSelectionListener

// Adds a listener made of the given callbacks (unused ones ignore the event) and returns it.
fun TabLayout.addTabListener(
    onSelected: (TabLayout.Tab) -> Unit = IgnoreTabEventA,
    onUnselected: (TabLayout.Tab) -> Unit = IgnoreTabEventB,
    onReselected: (TabLayout.Tab) -> Unit = IgnoreTabEventC,
): TabLayout.OnTabSelectedListener =
    TabSelectionListener(onSelected, onReselected, onUnselected).also { addOnTabSelectedListener(it) }
