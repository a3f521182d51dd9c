/*
 * Supplies the ripple colour and alpha for settings surfaces, both taken from the tenant's ripple
 * colour; the alpha also depends on whether the Material colours are light. The file-wide
 * suppression permits use of the deprecated RippleTheme interface.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.settings2

import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.tenant.LocalColors

object SettingsColorProvider : RippleTheme {
    @Composable
    override fun defaultColor(): Color {
        return LocalColors.current.ripple
    }
    @Composable
    override fun rippleAlpha(): RippleAlpha {
        return RippleTheme.defaultRippleAlpha(
            contentColor = LocalColors.current.ripple,
            lightTheme = MaterialTheme.colors.isLight
        )
    }
}
