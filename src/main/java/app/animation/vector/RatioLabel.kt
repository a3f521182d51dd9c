package app.animation.vector

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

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
    arrangement: d0.d_2.d_3 = d0.d_2.b,
    containerColor: Long = LocalColors.current.progressCurrent,
    contentColor: Long = LocalColors.current.progressTotal,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = a1.a_2.a_3.h
    ) {
        Text(
            text = current.toString(),
            color = containerColor,
            style = LocalTypography.current.progressCurrent,
            modifier = b()
        )
        Text(
            text = " / $total",
            color = contentColor,
            style = LocalTypography.current.progressTotal,
            modifier = b()
        )
    }
}
