package selection

import app.layout.ColorUtils

/**
 * [SelectionColors] represents the colors used by the two selection handles and the selection
 * highlight.
 *
 * @param handleColor the color of the handles shown at the start or end of the selection
 * @param backgroundColor the color of the selection highlight
 */
class SelectionColors(
    val handleColor: Long,
    val backgroundColor: Long,
) {

    /**
     * Colors are compared through ColorUtils rather than raw Long equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SelectionColors) {
            return false
        }

        if (!ColorUtils.isEqual(handleColor, other.handleColor)) return false
        if (!ColorUtils.isEqual(backgroundColor, other.backgroundColor)) return false

        return true
    }

    /**
     * Hashes through the same helper as equals, so equal instances hash equally.
     */
    override fun hashCode(): Int {
        var result = ColorUtils.hash(handleColor)
        result = 31 * result + ColorUtils.hash(backgroundColor)
        return result
    }

    override fun toString(): String {
        return "SelectionColors(" +
                "selectionHandleColor=${ColorUtils.toText(handleColor)}, " +
                "selectionBackgroundColor=${ColorUtils.toText(backgroundColor)}" +
                ")"
    }
}
