package app.animation.vector

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.tenant.LocalColors

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Divider line, by default in the palette's divider color with a thickness of 1.
 */
@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = LocalColors.current.divider,
    thickness: Dp = 1.dp,
) {
    // Passes modifier, color and thickness through unchanged.
    androidx.compose.material.Divider(
        modifier,
        color,
        thickness
    )
}
