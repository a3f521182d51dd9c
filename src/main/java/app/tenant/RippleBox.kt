package app.tenant

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import o0.t_2

/**
 * On a dark theme, content with luminance below 0.5 gets a white ripple. For example, black
 * content has luminance 0 and so gets White.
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
            // On a light theme, content with luminance above 0.5 uses t_2.b and darker content
            // uses t_2.c.
            if (contentColor.luminance() > 0.5) t_2.b else t_2.c
        } else t_2.d
    },
    content: @Composable () -> Unit
){
    // This ripple theme applies only inside content.
    CompositionLocalProvider(
        LocalRippleTheme provides RippleThemeImpl(color, alpha),
        content = content
    )
}
