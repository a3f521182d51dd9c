package selection

import app.layout.ColorUtils
import palette.ColorFactory
import provider.Providers

/**
 * The default selection colors to be used in lieu of any parent theming system
 */
internal object DefaultSelectionColors {
    internal val defaultColors = run {
        // Background is this handle color with alpha 0.4, so the two always share a hue.
        val selectionHandleColor = ColorFactory.colorOf(0xFF4286F4)
        SelectionColors(
            handleColor = selectionHandleColor,
            backgroundColor = ColorUtils.withAlpha(selectionHandleColor, 0.4f),
        )
    }

    /**
     * Provided through DefaultSelectionColorsProvider, which hands back defaultColors.
     */
    internal val defaultColorsState =
        Providers.provide(DefaultSelectionColorsProvider)
}
