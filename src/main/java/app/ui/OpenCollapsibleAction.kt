/*
 * Binds a sub-section item to a link callback as a no-argument action that passes the item's
 * navigation.
 */
package app.ui

import app.config2.NavigationElement
import app.contentmenu.NavigationItem

class OpenCollapsibleAction(
    private val onItemClick: (NavigationElement.LinkElement) -> Unit,
    private val collapsibleItem: NavigationItem.SubSectionItem,
) : () -> Unit {
    override fun invoke() = onItemClick(collapsibleItem.navigation)
}
