package flow

import xd.e_2

/**
 * a, b and c forward to onSelected, onReselected and onUnselected. Pass an IgnoreTabEvent object
 * for unused callbacks.
 */
internal class TabSelectionListener(
    private val onSelected: (e_2.f_2) -> Unit,
    private val onReselected: (e_2.f_2) -> Unit,
    private val onUnselected: (e_2.f_2) -> Unit
) : e_2.d_2 {
    override fun a(tab: e_2.f_2) {
        onSelected.invoke(tab)
    }

    override fun b(tab: e_2.f_2) {
        onReselected.invoke(tab)
    }

    override fun c(tab: e_2.f_2) {
        onUnselected.invoke(tab)
    }
}
