/*
 * Binds one navigation entry to a toggle callback as a no-argument action.
 */
package app.ui

import app.contentmenu.NavigationEntry

class ToggleItemAction(
    private val onToggle: (NavigationEntry) -> Unit,
    private val toggleItem: NavigationEntry,
) : () -> Unit {
    override fun invoke() = onToggle(toggleItem)
}
