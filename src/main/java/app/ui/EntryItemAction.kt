/*
 * Binds a sub-section entry item to a link callback, giving a no-argument click action that passes
 * the item's navigation.
 */
package app.ui

import app.config2.NavigationElement
import app.contentmenu.NavigationItem

class EntryItemAction(
    private val onEntryItemClick: (NavigationElement.LinkElement) -> Unit,
    private val entryItemHolder: NavigationItem.SubSectionEntryItem,
) : () -> Unit {
    override fun invoke() = onEntryItemClick(entryItemHolder.navigation)
}
