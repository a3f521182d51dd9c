/*
 * Binds a section entry item to a link callback as a no-argument action that passes the item's
 * navigation.
 */
package app.ui

import app.config2.NavigationElement
import app.contentmenu.NavigationItem

class OpenEntryAction(
    private val onEntryClick: (NavigationElement.LinkElement) -> Unit,
    private val entryItem: NavigationItem.SectionEntryItem,
) : () -> Unit {
    override fun invoke() = onEntryClick(entryItem.navigation)
}
