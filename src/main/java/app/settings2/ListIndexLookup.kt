package app.settings2

import settingsmenu.presentation.SettingsItem

class ListIndexLookup(
    private val items: List<SettingsItem>,
) : (Int) -> SettingsItem? {
    /**
     * An out-of-range index throws IndexOutOfBoundsException from items.get.
     */
    override fun invoke(index: Int): SettingsItem? {
        // Only validates the index; all items share the same content type.
        items.get(index)
        return null
    }
}
