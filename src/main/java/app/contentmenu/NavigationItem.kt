/*
 * Wraps navigation config elements as a closed set of menu list items, one subtype per element
 * kind plus a data-free placeholder object. Only sub-section items carry extra state, a collapsed
 * flag, and implement NavigationEntry.
 */
package app.contentmenu

import app.config2.NavigationElement

sealed class NavigationItem {

    data class SectionItem(val navigation: NavigationElement.Section) : NavigationItem() {
        override fun toString(): String = "Section(navigation=$navigation)"
    }

    data class SectionEntryItem(val navigation: NavigationElement.LinkElement.SectionEntry) : NavigationItem() {
        override fun toString(): String = "SectionEntry(navigation=$navigation)"
    }

    /**
     * Because collapsed is a constructor property, it takes part in equals and hashCode, so the
     * same sub-section collapsed and expanded compares unequal.
     */
    data class SubSectionItem(
        val navigation: NavigationElement.LinkElement.SubSection,
        val collapsed: Boolean,
    ) : NavigationItem(), NavigationEntry {
        override fun toString(): String = "SubSection(navigation=$navigation, collapsed=$collapsed)"
    }

    data class SubSectionEntryItem(val navigation: NavigationElement.LinkElement.SubSectionEntry) : NavigationItem() {
        override fun toString(): String = "SubSectionEntry(navigation=$navigation)"
    }

    object EmptyNavigationItem : NavigationItem()
}
