/*
 * Renders the secondary text button with the same wiring as PrimaryTextButton, but with the
 * button5 text style, the tenant secondary background and a thinner, closer bottom stroke, all
 * passed through UnderlinedTextButton.
 */
package app.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable

@Composable
fun SecondaryTextButton(
  text: String,
  modifier: Modifier = Modifier,
  border: androidx.compose.ui.graphics.painter.Painter? = null,
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  val buttonText = LocalTypography.current.button5
  val tenantColors = LocalColors.current
  // Only the background differs from PrimaryTextButton; the content color is still
  // tenantColors.onPrimary.
  val buttonColors =
    ButtonDefaults.buttonColors(
      backgroundColor = tenantColors.secondary,
      contentColor = tenantColors.onPrimary,
    )

  // In UnderlinedTextButton, spacing becomes vertical padding around the text.
  val bottomStroke = BottomStroke(
    spacing = LocalDimensions.current.space1,
    strokeWidth = 1.dp,
  )

  UnderlinedTextButton(
    text = text,
    textStyle = buttonText,
    colors = buttonColors,
    modifier = modifier,
    border = border,
    bottomStroke = bottomStroke,
    enabled = enabled,
    onClick = onClick
  )

}
