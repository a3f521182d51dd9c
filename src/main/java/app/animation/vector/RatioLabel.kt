/*
 * Renders a current value and a " / total" suffix as two texts in one row, each colored and styled
 * separately from the palette and typography locals. Both texts align by baseline, so different
 * text sizes still share one baseline.
 */
package app.animation.vector

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import app.tenant.LocalColors
import app.tenant.LocalTypography

/**
 * A "current / total" label: the current value and the " / total" part are separate
 * texts in one row, each with its own color and style.
 */
@Composable
fun RatioLabel(
    current: Int,
    total: Int,
    modifier: Modifier = Modifier,
    arrangement: Arrangement.Horizontal = Arrangement.Start,
    containerColor: Color = LocalColors.current.progressCurrent,
    contentColor: Color = LocalColors.current.progressTotal,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For example, current 3 and total 10 render "3" followed by " / 10".
        Text(
            text = current.toString(),
            color = containerColor,
            style = LocalTypography.current.progressCurrent,
            modifier = Modifier.alignByBaseline()
        )
        // The leading space belongs to this text, so it takes this text's style.
        Text(
            text = " / $total",
            color = contentColor,
            style = LocalTypography.current.progressTotal,
            modifier = Modifier.alignByBaseline()
        )
    }
}
