/*
 * Draws a full-width, tappable notice row: an info icon, a fixed text saying the push notification
 * channel is deactivated, then a forward arrow, all tinted in the subtle text colour. Sizes and
 * colours come from the tenant composition locals. A tap hands the item back through onClick.
 */
package app.news

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.animation.vector.Text
import app.animation.vector.TintedImage
import app.tenant.ColorPalette as Colors
import app.tenant.TenantDimension as Dimensions
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import de.schwabo.newsapp.R
import settingsmenu.presentation.ListItem

@Composable
public fun InfoItem(
  item: ListItem.PlainListItem,
  onClick: (ListItem) -> Unit,
  modifier: Modifier = Modifier,
) {
  val dimensions: Dimensions = LocalDimensions.current
  val colors: Colors = LocalColors.current
  // The Box takes the click, so the full width reacts to a tap. The caller's modifier goes only on
  // the inner Row, after its bottom padding.
  Box(
    modifier = Modifier.fillMaxWidth(
      fraction = 1.0F
    ).clickable(onClick = {
      onClick(item)
    }),
    contentAlignment = Alignment.CenterStart
  ) {
    Row(
      modifier = Modifier.padding(bottom = dimensions.space3).then(modifier),
      verticalAlignment = Alignment.CenterVertically
    ) {
      // Both icons have a null content description, so accessibility services read only the text.
      TintedImage(painter = painterResource(R.drawable.settings_ic_info), contentDescription = null, tint = colors.subtleText)
      Spacer(modifier = Modifier.width(
        width = dimensions.space5
      ))
      // Weight 1 gives the text all the width the icons and spacers leave, which pushes the arrow
      // to the end. The text is a fixed resource and never reads the item.
      Text(
        text = stringResource(de.schwabo.newsapp.R.string.settings_push_notifications_channel_deactivated),
        color = colors.subtleText,
        style = LocalTypography.current.notice1,
        modifier = Modifier.weight(
          weight = 1.0F
        )
      )
      Spacer(modifier = Modifier.width(
        width = dimensions.space6
      ))
      TintedImage(painter = painterResource(R.drawable.shared_ic_arrow_forward), contentDescription = null, tint = colors.subtleText)
      Spacer(modifier = Modifier.width(
        width = dimensions.space3
      ))
    }
  }
}
