package app.animation.vector

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.tenant.LocalColorPalette
import app.tenant.LocalTenantTypography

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
    containerColor: Long = LocalColorPalette.current.progressCurrent,
    contentColor: Long = LocalColorPalette.current.progressTotal,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = arrangement,
        verticalAlignment = a1.a_2.a_3.h
    ) {
        Text(
            text = current.toString(),
            color = containerColor,
            style = LocalTenantTypography.current.progressCurrent,
            modifier = b()
        )
        Text(
            text = " / $total",
            color = contentColor,
            style = LocalTenantTypography.current.progressTotal,
            modifier = b()
        )
    }
}
