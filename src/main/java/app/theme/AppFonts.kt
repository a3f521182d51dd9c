/*
 * Defines two Compose font families from bundled Roboto resources. regularFont covers Normal,
 * Medium, Bold and Black, and condensedFont covers Normal and Bold. Compose picks the resource
 * whose weight matches a request and falls back to the closest listed weight for any other weight.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import de.schwabo.newsapp.R

internal object AppFonts {
    /**
     * Roboto font family with various weights.
     */
    val regularFont = FontFamily(
        Font(
            resId = R.font.roboto_regular_400,
            weight = FontWeight.Normal
        ),
        Font(
            resId = R.font.roboto_medium_500,
            weight = FontWeight.Medium
        ),
        Font(
            resId = R.font.roboto_bold_700,
            weight = FontWeight.Bold
        ),
        Font(
            resId = R.font.roboto_black_900,
            weight = FontWeight.Black
        )
    )

    /**
     * Roboto Condensed font family.
     */
    val condensedFont = FontFamily(
        Font(
            resId = R.font.roboto_condensed_regular_400,
            weight = FontWeight.Normal
        ),
        Font(
            resId = R.font.roboto_condensed_bold_700,
            weight = FontWeight.Bold
        )
    )
}
