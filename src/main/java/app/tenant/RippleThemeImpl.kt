/*
 * Returns the stored ripple color and alpha unchanged from the RippleTheme callbacks and compares
 * instances by value over both fields.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.tenant

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Ripple theme that always uses the given color and alpha
class RippleThemeImpl(private val color: Color, private val alpha: RippleAlpha) : RippleTheme {

    @Composable
    override fun defaultColor() = color

    @Composable
    override fun rippleAlpha() = alpha

    override fun toString(): String {
        return "OneRippleThemeImpl(color=$color, alpha=$alpha)"
    }

    /**
     * Two instances are equal exactly when both color and alpha match, which agrees with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RippleThemeImpl) return false

        if (color != other.color) return false
        if (alpha != other.alpha) return false

        return true
    }

    /**
     * Combines the fields as 31 * color.hashCode() + alpha.hashCode().
     */
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + alpha.hashCode()
        return result
    }
}
