/*
 * Draws one labelled switch row whose whole area is clickable, with a height of at least the
 * theme's minimum click height. A tap on the row and a tap on the switch both call onToggled.
 */
package devsettings

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.animation.vector.Container as ClickableContainer
import app.animation.vector.Text
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography

@Composable
fun DevToggle(@StringRes titleResId: Int, onToggled: () -> Unit, checked: Boolean, modifier: Modifier) =
    ClickableContainer(
        Modifier.fillMaxWidth().heightIn(min = LocalDimensions.current.minClickHeight),
        onClick = onToggled
    ) {
        // The caller's modifier applies to this inner row, not to the clickable container, so
        // padding set there does not shrink the tap area.
        Row(
            modifier, Arrangement.Start,
            Alignment.CenterVertically
        ) {
            Text(
                stringResource(titleResId), color = LocalColors.current.textPrimary, style = LocalTypography.current.menu1
            )
            // The new value from the switch is discarded, so the switch moves only when the caller
            // passes a changed checked value.
            Switch(
                checked, onCheckedChange = { onToggled() }
            )
        }
    }
