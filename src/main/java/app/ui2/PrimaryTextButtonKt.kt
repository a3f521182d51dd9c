/*
 * Renders the primary text button by reading tenant typography, colors and dimensions from
 * composition locals and passing them, with a bottom stroke, to UnderlinedTextButton.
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
fun PrimaryTextButton(
  text: String,
  modifier: Modifier = Modifier,
  border: androidx.compose.ui.graphics.painter.Painter? = null,
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  val buttonText = LocalTypography.current.button4
  val tenantColors = LocalColors.current
  // The background uses the tenant primary color and the content uses onPrimary.
  val buttonColors =
    ButtonDefaults.buttonColors(
      backgroundColor = tenantColors.primary,
      contentColor = tenantColors.onPrimary,
    )

  // The stroke gap is space2 and its width 1.5 dp, against space1 and 1 dp in SecondaryTextButton.
  val bottomStroke = BottomStroke(
    spacing = LocalDimensions.current.space2,
    strokeWidth = 1.5.dp,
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
