/*
 * Provides the shared text-button body used by the primary, secondary and themed variants.
 * UnderlinedTextButton wraps a clickable surface, builds the modifier chain for the text and hands
 * the text to ClickableSurface.styledText. ThemedTextButton reuses it with no stroke and a
 * background the caller can choose.
 */
package app.ui2

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.tenant.LocalColors
import app.tenant.LocalTypography
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.graphics.Color
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable

@Composable
fun UnderlinedTextButton(
  text: String,
  textStyle: TextStyle,
  colors: ButtonColors,
  modifier: Modifier = Modifier,
  border: androidx.compose.ui.graphics.painter.Painter? = null,
  bottomStroke: BottomStroke? = null,
  enabled: Boolean = true,
  onClick: () -> Unit,
) {
  // wrapContentSize comes first, so the caller's modifier is applied after it in the chain.
  val onClickModifier = Modifier.wrapContentSize()

  ClickableSurface.clickableSurface(
    onClick = onClick,
    modifier = onClickModifier.then(modifier),
    enabled = enabled,
    colors = colors
  ) {
    val horizPaddingModifier = Modifier.padding(horizontal = 8.dp)
    val paddingModifier = if (bottomStroke != null) {
      // This is read inside the surface's content lambda, so any content color the surface
      // provides there is the one passed to BottomStrokeDrawLambda.
      val color = LocalContentColor.current

      // Draws the stroke in the current content color, then adds the stroke's spacing as vertical padding.
      horizPaddingModifier
        .drawWithContent(BottomStrokeDrawLambda(bottomStroke.strokeWidth.value, color))
        .padding(vertical = bottomStroke.spacing)
    } else {
      // Without a stroke the text gets only the 8 dp horizontal padding and no vertical padding.
      horizPaddingModifier
    }

    ClickableSurface.styledText(
      text = text,
      textStyle = textStyle,
      modifier = paddingModifier,
      icon = border,
    )
  }
}

@Composable
fun ThemedTextButton(
  text: String,
  modifier: Modifier = Modifier,
  border: androidx.compose.ui.graphics.painter.Painter? = null,
  color: Color? = null,
  enabled: Boolean = true,
  onClick: () -> Unit
) {
  val buttonText = LocalTypography.current.button4
  val tenantColors = LocalColors.current

  // A null color falls back to the tenant primary, so with no color the colors match
  // PrimaryTextButton, but without the underline.
  val buttonColor = color ?: tenantColors.primary

  val buttonColors =
    ButtonDefaults.buttonColors(
      backgroundColor = buttonColor,
      contentColor = tenantColors.onPrimary,
    )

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
