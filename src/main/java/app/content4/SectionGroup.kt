package app.content4

import app.content.Block
import app.logo.LogoTypes

/**
 * Sealed, so a when over it is exhaustive with Logo and Title.
 */
sealed class SectionGroup(content: List<Block>) : ContentGroup(content) {
    /**
     * Equality still compares the raw logoType int.
     */
    data class Logo(
        val logoType: Int,
        override val content: List<Block>
    ) : SectionGroup(content) {
        // logoType is stored as an int; print its name instead of the raw value
        override fun toString(): String =
            "Logo(logoType=" + LogoTypes.toName(logoType) + ", content=" + content + ")"
    }

    data class Title(
        val title: String,
        override val content: List<Block>
    ) : SectionGroup(content)
}
