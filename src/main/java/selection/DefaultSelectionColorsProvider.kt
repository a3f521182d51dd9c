/*
 * Provider function returning the shared DefaultSelectionColors.defaultColors instance on every
 * call.
 */
package selection

internal object DefaultSelectionColorsProvider : () -> SelectionColors {
    override fun invoke(): SelectionColors = DefaultSelectionColors.defaultColors
}
