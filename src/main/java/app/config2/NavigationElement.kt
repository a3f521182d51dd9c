/*
 * Models navigation as a tree: Section and SubSection hold child element lists, and the
 * LinkElement subtypes each carry a name, an optional tracking value and an optional article
 * reference.
 */
package app.config2

import app.content.ArticleReference
import app.content.Block
import app.content.Tracking

/**
 * Because the class is sealed, a when over NavigationElement can cover every subtype without an
 * else branch.
 */
sealed class NavigationElement : Block {
    abstract val name: String

    data class Section(
        override val name: String,
        val elements: List<NavigationElement>,
    ) : NavigationElement()

    /**
     * Tracking and reference are nullable on every link element, so callers must handle a link
     * with no reference.
     */
    sealed class LinkElement : NavigationElement() {
        abstract val tracking: Tracking?
        abstract val reference: ArticleReference?
        abstract override val name: String

        data class SectionEntry(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: ArticleReference?,
        ) : LinkElement()

        /**
         * SubSection is the only link type that also nests children; Section nests children but
         * has no tracking or reference.
         */
        data class SubSection(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: ArticleReference?,
            val elements: List<NavigationElement>,
        ) : LinkElement()

        data class SubSectionEntry(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: ArticleReference?,
        ) : LinkElement()

        data class TopLevel(
            override val name: String,
            override val tracking: Tracking?,
            override val reference: ArticleReference?,
        ) : LinkElement()
    }
}
