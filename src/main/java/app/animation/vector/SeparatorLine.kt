/*
 * Draws a one-dp themed horizontal divider with vertical spacing above and below it.
 */
package app.animation.vector

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tenant.LocalColors
import app.tenant.LocalDimensions

@Composable
fun Separator(modifier: Modifier) {
    Divider(
        modifier = modifier
            .padding(vertical = LocalDimensions.current.space4)
            .background(LocalColors.current.dividerBackground),
        color = LocalColors.current.divider,
        thickness = 1.dp
    )
}
