/*
 * Both ends default to null and handlesCrossed defaults to false.
 */
package selection

data class Selection(
    val start: Selectable? = null,
    val end: Selectable? = null,
    val handlesCrossed: Boolean = false,
)
