package app.mapping

import app.config2.NavigationElement
import app.contentmenu.NavigationItem

/**
 * The content menu as a flat list: a section's elements follow its header; a sub-section whose
 * name is in [collapsed] hides its entries. Top-level links show as section entries.
 */
fun toNavigationItems(elements: List<NavigationElement>, collapsed: List<String>): List<NavigationItem> =
    elements.flatMap { element ->
        when (element) {
            is NavigationElement.Section ->
                listOf(NavigationItem.SectionItem(element)) + toNavigationItems(element.elements, collapsed)
            is NavigationElement.LinkElement.SubSection -> {
                val isCollapsed = element.name in collapsed
                listOf(NavigationItem.SubSectionItem(element, isCollapsed)) +
                    if (isCollapsed) emptyList() else toNavigationItems(element.elements, collapsed)
            }
            is NavigationElement.LinkElement.SectionEntry -> listOf(NavigationItem.SectionEntryItem(element))
            is NavigationElement.LinkElement.SubSectionEntry -> listOf(NavigationItem.SubSectionEntryItem(element))
            is NavigationElement.LinkElement.TopLevel -> listOf(
                NavigationItem.SectionEntryItem(
                    NavigationElement.LinkElement.SectionEntry(element.name, element.tracking, element.reference)
                )
            )
        }
    }
