/*
 * Builds the app's TenantTypography from two bundled font families. Each TextStyle sets a family,
 * a weight, a size and usually a letter spacing, and a few also set a line height. The styles are
 * passed to TenantTypography by position, so the order of the list is the contract. Inserting,
 * removing or swapping one entry shifts every later slot to a different role. The font families
 * are built once, but each call to createTypography creates a new set of TextStyle objects.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.Font

import androidx.compose.ui.text.font.FontFamily

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.unit.em

import androidx.compose.ui.unit.sp

import de.schwabo.newsapp.R

import app.tenant.TenantTypography

/**
 * All members are fixed at class load, so the typography cannot change at runtime without editing
 * this object.
 */
object AppTypography {
    /**
     * Registers only weights 400 and 700, and every Noticia style below asks for one of those two.
     * A request for another weight would make Compose's font matching fall back to the nearest
     * registered file, so the text would render in the wrong weight.
     */
    private val noticiaFontFamily = FontFamily(
        Font(R.font.noticia_regular, weight = FontWeight.W400),
        Font(R.font.noticia_bold_700, weight = FontWeight.W700),
    )

    /**
     * Registers weights 400, 500, 700 and 900, and every Roboto style below uses one of these, so
     * each has an exact font file. Passing a list rather than vararg arguments builds the same
     * kind of family. Before adding a style at weight 300 or 600, add the matching Font here, or
     * Compose will substitute the nearest registered weight.
     */
    private val robotoFontFamily = FontFamily(
        listOf(
            Font(R.font.roboto_regular_400, weight = FontWeight.W400),
            Font(R.font.roboto_medium_500, weight = FontWeight.W500),
            Font(R.font.roboto_bold_700, weight = FontWeight.W700),
            Font(R.font.roboto_black_900, weight = FontWeight.W900),
        )
    )

    /**
     * Letter spacing is given in em, so it scales with each style's font size. Each value works
     * out to a round sp amount: 0.03571428em at 14sp is 0.5sp, 0.0075em at 20sp is 0.15sp, and
     * 0.083333em at 12sp is 1sp. Changing a fontSize without recomputing its em value therefore
     * changes the spacing as well. Several slots repeat the same style, such as the Noticia W700
     * 24sp style with 0.00708333em, but each one is a separate object, so editing one slot leaves
     * its twins unchanged. The last two styles leave fontFamily unset, so they take the family
     * from whatever style they are merged with, or the platform default.
     */
    fun createTypography(): TenantTypography = TenantTypography(
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 10.sp,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W500,
            fontSize = 10.sp,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W900,
            fontSize = 20.sp,
            letterSpacing = 0.0075.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W900,
            fontSize = 18.sp,
            letterSpacing = 0.03944444.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W900,
            fontSize = 22.sp,
            letterSpacing = 0.006818.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 19.sp,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.006818.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 14.sp,
            letterSpacing = 0.03571428.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.03571428.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 18.sp,
            letterSpacing = 0.02777777.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 24.sp,
            letterSpacing = 0.00708333.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 24.sp,
            letterSpacing = 0.00708333.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 15.sp,
            letterSpacing = 0.00666666.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W900,
            fontSize = 18.sp,
            letterSpacing = 0.00777777.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 28.sp,
            letterSpacing = 0.00607142.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            letterSpacing = 0.010625.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 24.sp,
            letterSpacing = 0.00708333.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 22.sp,
            letterSpacing = 0.00772727.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.01214285.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            letterSpacing = 0.010625.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.01214.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.01285714.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.01285714.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 18.sp,
            letterSpacing = 0.05555556.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 12.sp,
            letterSpacing = 0.083333.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 14.sp,
            letterSpacing = 0.01285714.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W900,
            fontSize = 16.sp,
            letterSpacing = 0.006875.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            letterSpacing = 0.006875.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W500,
            fontSize = 16.sp,
            letterSpacing = 0.006875.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.01285714.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.01285714.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.03571428.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 18.sp,
            letterSpacing = 0.027777778.em,
            lineHeight = 26.sp,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 16.sp,
            letterSpacing = 0.010625.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W500,
            fontSize = 16.sp,
            letterSpacing = 0.006875.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 14.sp,
            letterSpacing = 0.03571428.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 18.sp,
            letterSpacing = 0.006111111111.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 16.sp,
            letterSpacing = 0.006875.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W500,
            fontSize = 16.sp,
            letterSpacing = 0.006875.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            letterSpacing = 0.006875.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 15.sp,
            letterSpacing = 0.03333333.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 20.sp,
            letterSpacing = 0.0075.em,
            lineHeight = 22.sp,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.03571428.em,
            lineHeight = 18.sp,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 10.sp,
            letterSpacing = 0.05.em,
            lineHeight = 14.sp,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 20.sp,
            letterSpacing = 0.0085.em,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 20.sp,
            letterSpacing = 0.0085.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
            letterSpacing = 0.07142857143.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W400,
            fontSize = 14.sp,
        ),
        TextStyle(
            fontFamily = noticiaFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 14.sp,
            letterSpacing = 0.012857.em,
        ),
        TextStyle(
            fontFamily = robotoFontFamily,
            fontWeight = FontWeight.W700,
            fontSize = 14.sp,
            letterSpacing = 0.012857.em,
        ),
        TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = 20.sp,
            lineHeight = 23.sp,
        ),
        TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = 16.sp,
            lineHeight = 24.sp,
        ),
    )


}
