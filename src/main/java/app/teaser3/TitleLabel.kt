/*
 * Renders a teaser label as a composable, picking a drawable image, an animated icon or styled
 * kicker text by the label's subtype.
 */
package app.teaser3

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import app.feed.teaser.TeaserLabel
import app.feed.teaser.TeaserSize
import app.tenant.LocalColors
import app.tenant.LocalTypography
import app.animation.vector.AnimatedVectorIcon
import app.animation.vector.Text as AppText
import app.animation.vector.PainterImage

@Composable
fun Label(label: TeaserLabel, size: TeaserSize? = null) {
    when (label) {
        is TeaserLabel.DrawableLabel -> PainterImage(painterResource(label.drawableRes), null)
        is TeaserLabel.AnimatedLabel -> AnimatedVectorIcon(0, "")
        is TeaserLabel.KickerLabel -> {
            // Small, XSmall and XLarge each get their own typography entry. A null size and every
            // other size fall back to kicker1.
            val style = when (size) {
                TeaserSize.Small -> LocalTypography.current.kicker2
                TeaserSize.XSmall -> LocalTypography.current.fontFallback8
                TeaserSize.XLarge -> LocalTypography.current.fontFallback7
                else -> LocalTypography.current.kicker1
            }
            AppText(label.text, LocalColors.current.kicker, style)
        }
    }
}
