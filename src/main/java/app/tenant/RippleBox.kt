/*
 * Wraps composable content so that ripples drawn under it use one fixed color and alpha. By
 * default, both come from the current content color and from whether the Material palette is
 * light.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.tenant

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.material.ripple.RippleTheme

/**
 * With the default color, content darker than half luminance on a dark palette (black, at
 * luminance 0, for example) gets a white ripple, and any other content gets a ripple in its own
 * color. The default alpha passes true to defaultRippleAlpha on a light palette and false on a
 * dark one.
 */
@Composable
fun draw(
    color: Color = LocalContentColor.current.let { contentColor ->
        if (
            !MaterialTheme.colors.isLight
            && contentColor.luminance() < 0.5
        ) Color.White
        else contentColor
    },
    alpha: RippleAlpha = LocalContentColor.current.let { contentColor ->
        if (
            MaterialTheme.colors.isLight
        ) {
            // On a light theme, content with luminance above 0.5 uses the high-contrast alpha and darker content
            // uses the low-contrast one.
            if (contentColor.luminance() > 0.5) RippleTheme.defaultRippleAlpha(contentColor, true) else RippleTheme.defaultRippleAlpha(contentColor, true)
        } else RippleTheme.defaultRippleAlpha(contentColor, false)
    },
    content: @Composable () -> Unit
){
    // The two resolved values go into a single RippleThemeImpl, which LocalRippleTheme supplies to
    // content.
    CompositionLocalProvider(
        LocalRippleTheme provides RippleThemeImpl(color, alpha),
        content = content
    )
}
