/*
 * Draws a clickable Material surface whose colors and shadow come from ButtonColors and
 * ButtonElevation for the enabled state. It also lays out one line of text with an optional
 * trailing icon to place inside that surface. clickableSurface sets the resolved content color as
 * LocalContentColor, which styledText reads for its text, so styledText must run inside it to pick
 * up the button's colors.
 */
package app.ui2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.animation.vector.Text
import app.animation.vector.TintedImage
import app.modifier.buttonModifier
import app.tenant.LocalDimensions

object ClickableSurface {
  @OptIn(ExperimentalMaterialApi::class)
  @Composable
  fun clickableSurface(
      onClick: () -> Unit,
      modifier: Modifier = Modifier,
      enabled: Boolean = true,
      interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
      elevation: ButtonElevation? = null,
      shape: Shape = MaterialTheme.shapes.small,
      border: BorderStroke? = null,
      colors: ButtonColors = ButtonDefaults.buttonColors(),
      content: @Composable () -> Unit
  ) {
    // Both colors are State read through delegates, so the surface recomposes when the enabled
    // state changes the color.
    val contentColor by colors.contentColor(enabled)
    ripple()
    val backgroundColor by colors.backgroundColor(enabled)
    // With no elevation the shadow is 0.dp. A given elevation is driven by interactionSource, so
    // pressing can change the shadow.
    val shadowElevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp

    Surface(
        onClick = onClick,
        modifier = modifier.buttonModifier().wrapContentSize(),
        enabled = enabled,
        shape = shape,
        color = backgroundColor,
        contentColor = contentColor.copy(alpha = 1f),
        border = border,
        elevation = shadowElevation,
        interactionSource = interactionSource) {
          // The alpha is split off: the surface gets the color fully opaque, and the original
          // alpha goes down as LocalContentAlpha. For example, a content color at alpha 0.38 is
          // passed as the same color at 1.0, with LocalContentAlpha set to 0.38.
          CompositionLocalProvider(LocalContentAlpha provides contentColor.alpha) { content() }
        }
  }

  @Composable
  fun styledText(
      text: String,
      textStyle: TextStyle,
      modifier: Modifier = Modifier,
      icon: Painter? = null,
  ) {
    Row(Modifier.wrapContentSize().then(modifier)) {
      Text(
          text = text,
          color = LocalContentColor.current,
          style = textStyle,
          modifier = Modifier.weight(1f, fill = false),
          overflow = TextOverflow.Ellipsis,
          maxLines = 1)
      // With no icon, neither the spacer nor the image is added.
      if (icon != null) {
        Spacer(Modifier.width(LocalDimensions.current.space3))
        TintedImage(icon, null)
      }
    }
  }
}
