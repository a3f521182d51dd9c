package app.ui

import app.contentmenu.ContentMenuViewModel
import app.contentmenu.NavigationEntry
import app.contentmenu.NavigationItem

class ToggleItemHandler(private val viewModel: ContentMenuViewModel) : (NavigationEntry) -> Unit {
    override fun invoke(entry: NavigationEntry) {
        // Only sub-section items toggle. Their name is removed from pendingItems if present,
        // otherwise added. Other entries are ignored.
        if (entry is NavigationItem.SubSectionItem) {
            viewModel.pendingItems.value = viewModel.pendingItems.value.let { items ->
                val id = entry.navigation.name
                if (items.contains(id)) {
                    items - id
                } else {
                    items + id
                }
            }
        }
    }
}
