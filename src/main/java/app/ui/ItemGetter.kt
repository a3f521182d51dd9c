package app.ui

import app.contentmenu.NavigationEntry

// Content type of a list item: the item is looked up, no content type is given.
class ItemGetter(private val items: List<NavigationEntry>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The index must be within the list, because the lookup throws IndexOutOfBoundsException
        // otherwise.
        items[index]
        return null
    }
}
