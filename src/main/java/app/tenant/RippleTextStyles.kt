/*
 * Supplies italic body text, bold large text and labels colored from LocalColors. All three are
 * composable, so they can only be called during composition.
 */
package app.tenant

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

object RippleTextStyles : TextStyles {

    @Composable
    override fun getTextStyle() = TextStyle(fontStyle = FontStyle.Italic)

    @Composable
    override fun getLargeTextStyle() = TextStyle(fontWeight = FontWeight.Bold)

    @Composable
    override fun getLabelTextStyle() = TextStyle(color = LocalColors.current.labelTextColor)
}
