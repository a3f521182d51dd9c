/*
 * Draws one push channel row: the channel name, an optional description under it, and a switch
 * that reflects the channel state. The whole row is tappable and passes the item to onClick.
 * Dimensions, colours and typography come from the tenant composition locals.
 */
package app.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.vector.Text
import app.tenant.ColorPalette as Colors
import app.tenant.TenantDimension as Dimensions
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import app.tenant.TenantTypography as Typography
import app.tenant.screenPadding
import settingsmenu.presentation.ListItem

@Composable
public fun PushNotificationItem(
  item: ListItem.StatefulChannelItem,
  onClick: (ListItem.StatefulChannelItem) -> Unit,
  modifier: Modifier = Modifier,
) {
  val dimensions: Dimensions = LocalDimensions.current
  val colors: Colors = LocalColors.current
  val typography: Typography = LocalTypography.current
  // The Box enforces the tenant's minimum list item height and takes the click across the full
  // width. The caller's modifier is applied to the inner Row, after screen padding and vertical
  // space3 padding.
  Box(
    modifier = Modifier.fillMaxWidth(
      fraction = 1.0F
    ).heightIn(
      min = dimensions.listItemMinHeight
    ).clickable(onClick = {
      onClick(item)
    }),
    contentAlignment = Alignment.CenterStart
  ) {
    Row(
      modifier = Modifier.screenPadding().padding(vertical = dimensions.space3).then(modifier),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Weight 1 gives the text column all the width the spacer and switch leave. Long names
      // therefore stay inside the column and never push the switch out of the row.
      Column(
        modifier = Modifier.weight(
          weight = 1.0F
        )
      ) {
        Text(
          text = item.channel.name,
          color = colors.primaryText,
          style = typography.menu1
        )
        // The spacer and description appear only when the description is non-null. An empty string
        // still gets the spacer.
        item.channel.description?.let {
          Spacer(modifier = Modifier.height(
            height = dimensions.space3
          ))
          Text(
            text = it,
            color = colors.primaryText,
            style = typography.notice1
          )
        }
      }
      // The switch below has no onCheckedChange, so it never toggles itself. Any change comes from
      // the row click. It is greyed out only for Active.Disabled, so Active.Enabled shows as an
      // enabled, unchecked switch.
      Spacer(modifier = Modifier.width(
        width = dimensions.space5
      ))
      // Paused is a channel the user subscribed to, so it shows as on.
      Switch(
        checked = item.state is ListItem.StatefulChannelItem.ChannelState.Paused,
        onCheckedChange = null,
        enabled = item.state !is ListItem.StatefulChannelItem.ChannelState.Active.Disabled,
        colors = SwitchDefaults.colors(
          checkedThumbColor = colors.accent,
          checkedTrackColor = colors.accentTrack,
          uncheckedThumbColor = colors.accent,
        )
      )
    }
  }
}
