/*
 * Builds a filled, square-cornered button with a primary background and onPrimary text. It reuses
 * the same clickableSurface and styledText layout as the outlined button, with no border and no
 * elevation, so it casts no shadow.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.LocalTypography

object TextButton {
  @Composable
  fun textButton(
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

    // When disabled, only the background changes to disabledPrimary. The text keeps onPrimary in
    // both states.
    val buttonColors =
        ButtonDefaults.buttonColors(
            backgroundColor = colors.primary,
            contentColor = colors.onPrimary,
            disabledBackgroundColor = colors.disabledPrimary,
            disabledContentColor = colors.onPrimary,
        )

    ClickableSurface.clickableSurface(
        modifier = Modifier.wrapContentSize().then(modifier),
        onClick = onClick,
        enabled = enabled,
        shape = RectangleShape,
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
