/*
 * Builds an outlined, square-cornered button. It has an onPrimary background, primary text and a
 * 1.5dp primary border, and both text and border switch to disabledPrimary when disabled.
 * Rendering goes through ClickableSurface.clickableSurface, with styledText in button5 type as its
 * content.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography

object OutlinedButton {
  @Composable
  fun outlinedButton(
      text: String,
      modifier: Modifier = Modifier,
      icon: Painter? = null,
      enabled: Boolean = true,
      textModifier: Modifier = Modifier,
      onClick: () -> Unit,
  ) {
    val colors = LocalColors.current
    val dimens = LocalDimensions.current
    val typography = LocalTypography.current

    // The disabled background is left to the outlinedButtonColors default; only the disabled
    // content color is overridden.
    val buttonColors =
        ButtonDefaults.outlinedButtonColors(
            backgroundColor = colors.onPrimary,
            contentColor = colors.primary,
            disabledContentColor = colors.disabledPrimary,
        )
    // The border color is chosen here from enabled, because ButtonColors has no border entry.
    val border =
        BorderStroke(1.5.dp, if (enabled) colors.primary else colors.disabledPrimary)

    ClickableSurface.clickableSurface(
        modifier = Modifier.wrapContentSize().then(modifier),
        onClick = onClick,
        enabled = enabled,
        shape = RectangleShape,
        border = border,
        colors = buttonColors) {
          ClickableSurface.styledText(
              text = text,
              textStyle = typography.button5,
              modifier = Modifier.padding(horizontal = dimens.space7, vertical = dimens.space4)
                  .then(textModifier),
              icon = icon)
        }
  }
}
