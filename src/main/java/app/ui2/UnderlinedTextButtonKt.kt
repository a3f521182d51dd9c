package app.ui2

import a1.Modifier
import a2.TextStyle
import androidx.appcompat.widget.padding
import androidx.compose.ui.unit.dp
import app.tenant.LocalColors
import app.tenant.LocalTypography
import c1.drawBehind
import d0.q
import app.layout.Color
import l0.ButtonColors
import l0.ButtonDefaults
import l0.LocalContentColor
import p0.Composable

@Composable
fun UnderlinedTextButton(
  text: String,
  textStyle: TextStyle,
  colors: ButtonColors,
  modifier: Modifier = Modifier,
  border: i1.d_2? = null,
  bottomStroke: BottomStroke? = null,
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  val onClickModifier = Modifier.q()

  // The click modifier is applied before the caller's modifier.
  clickableSurface(
    onClick = onClick,
    modifier = onClickModifier.then(modifier),
    enabled = enabled,
    colors = colors
  ) {
    val horizPaddingModifier = Modifier.padding(horizontal = 8.dp)
    val paddingModifier = if (bottomStroke != null) {
      // Read inside the surface content, so this is the content colour the surface supplies from
      // `colors`, and the underline follows the enabled or disabled state.
      val color = LocalContentColor.current

      // Draws the stroke in the current content color, then adds the stroke's spacing as vertical padding.
      horizPaddingModifier
        .drawBehind(DrawLambda(bottomStroke.strokeWidth, color))
        .padding(vertical = bottomStroke.spacing)
    } else {
      // With no stroke there is no underline and no extra vertical padding; only the 8dp
      // horizontal padding applies.
      horizPaddingModifier
    }

    styledText(
      text = text,
      textStyle = textStyle,
      modifier = paddingModifier,
      border = border,
    )
  }
}

@Composable
fun ThemedTextButton(
  text: String,
  modifier: Modifier = Modifier,
  border: i1.d_2? = null,
  color: Color? = null,
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  val buttonText = LocalTypography.current.button4
  val tenantColors = LocalColors.current

  // A null colour falls back to the tenant primary. The text always uses onPrimary, whatever
  // colour is passed.
  val buttonColor = color ?: tenantColors.primary

  val buttonColors =
    ButtonDefaults.buttonColors(
      containerColor = buttonColor,
      contentColor = tenantColors.onPrimary,
    )

  // Passes no stroke, so this button has no underline.
  UnderlinedTextButton(
    text = text,
    textStyle = buttonText,
    colors = buttonColors,
    modifier = modifier,
    border = border,
    bottomStroke = null,
    enabled = enabled,
    onClick = onClick
  )

}
