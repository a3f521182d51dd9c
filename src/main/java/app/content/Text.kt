/*
 * Defines a Block of TextInline items whose equality, hash and toString depend only on content.
 */
package app.content

class Text(
    val content: List<TextInline>
) : Block {

    override fun toString(): String {
        return "Text(content=$content)"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Text) return false
        // List equality is ordered, so the same inlines in another order do not match.
        return content == other.content
    }

    override fun hashCode(): Int {
        return content.hashCode()
    }
}

/** The name most users give Text. */
typealias TextBlock = Text
