package app.animation.vector

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.tenant.LocalColors

import l0.h0_2

/**
 * Divider line, by default in the palette's divider color with a thickness of 1.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Long = LocalColors.current.divider,
    thickness: Float = 1f,
) {
    // Passes modifier, color and thickness through unchanged.
    h0_2.a(
        modifier,
        color,
        thickness
    )
}
