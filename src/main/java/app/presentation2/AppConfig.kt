/*
 * Gathers the colours, fonts and sizes of one tenant into a single theme value, built from the
 * shared AppColors and AppFonts constants. The light and dark palettes are plain positional
 * argument lists of the same shape, so a colour's slot, not a name, decides which role it fills.
 * Slot N of the light list and slot N of the dark list describe the same role in the two modes.
 * Typography is built once inside a run block that first binds the two font families and then
 * passes every text style by name. A spacing step of 8 completes the value.
 */
package app.presentation2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import app.tenant.ColorPalette
import app.tenant.TenantThemeConfig
import app.tenant.TenantTypography

import app.theme.AppColors
import app.theme.AppFonts

/**
 * Being a Kotlin object, AppConfig is created on first access and then shared. The config value is
 * therefore built once per process and every reader gets the same instance.
 */
object AppConfig {

    /**
     * ColorPalette takes its colours by position, so inserting or removing an entry shifts every
     * later colour into a different role in that palette. Any edit must be made at the same slot
     * in both lists to keep light and dark aligned. Most slots only switch the Light constant for
     * its Dark partner, but some differ in other ways. Slot 1 is surfaceLight in light mode but
     * contentLight in dark mode. The tintPrimary and tintSecondary pair near the middle appears in
     * swapped order in the dark list. The last two slots use inverseSurface and surfaceDark in
     * light mode but surfaceLight twice in dark mode. Color.Unspecified is the Compose "no colour
     * set" value, which differs from Color.Transparent. It fills a run of fourteen slots before
     * the decor colour and a few single slots earlier.
     */
    val config = TenantThemeConfig(
        colorsLight = ColorPalette(
            AppColors.surfaceLight,
            AppColors.contentLight,
            AppColors.accentLight,
            AppColors.contentLight,
            AppColors.highlight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            Color(0xE60D0D0D),
            AppColors.surfaceLight,
            AppColors.secondaryLight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
            AppColors.tertiaryLight,
            Color.Unspecified,
            AppColors.mutedLight,
            AppColors.accentLight,
            AppColors.mutedLight,
            AppColors.accentLight,
            AppColors.subtleLight,
            AppColors.mutedLight,
            AppColors.surfaceLight,
            AppColors.accentLight,
            AppColors.accentLight,
            AppColors.contentLight,
            AppColors.accentLight,
            AppColors.info,
            AppColors.highlight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.outlineLight,
            AppColors.contentLight,
            AppColors.tintPrimary,
            AppColors.surfaceLight,
            AppColors.contentLight,
            AppColors.tintPrimary,
            AppColors.tintSecondary,
            AppColors.highlight,
            AppColors.highlight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.tertiaryLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.highlight,
            AppColors.accentLight,
            AppColors.accentLight,
            AppColors.signalLight,
            AppColors.highlight,
            Color.Unspecified,
            Color.Unspecified,
            AppColors.highlight,
            AppColors.contentLight,
            AppColors.accentLight,
            AppColors.contentLight,
            AppColors.highlight,
            AppColors.emphasisLight,
            AppColors.contentLight,
            AppColors.contentLight,
            Color.Transparent,
            AppColors.mutedLight,
            AppColors.surfaceLight,
            AppColors.contentLight,
            AppColors.outlineLight,
            AppColors.surfaceLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.contentLight,
            AppColors.highlight,
            AppColors.emphasisLight,
            AppColors.contentLight,
            AppColors.accentLight,
            AppColors.highlight,
            AppColors.highlight,
            AppColors.surfaceLight,
            AppColors.outlineLight,
            AppColors.outlineLight,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            AppColors.decorLight,
            AppColors.alert,
            AppColors.inverseSurface,
            AppColors.surfaceDark,
        ),
        colorsDark = ColorPalette(
            AppColors.contentLight,
            AppColors.contentDark,
            AppColors.accentDark,
            AppColors.contentDark,
            AppColors.highlight,
            AppColors.surfaceDark,
            AppColors.surfaceDarkVariant,
            AppColors.surfaceDarkVariant,
            AppColors.surfaceDarkVariant,
            Color(0xE6FFFFFF),
            AppColors.surfaceDark,
            AppColors.secondaryDark,
            AppColors.surfaceDark,
            AppColors.surfaceDark,
            AppColors.surfaceDarkVariant,
            AppColors.surfaceDark,
            AppColors.surfaceDark,
            AppColors.surfaceDark,
            AppColors.tertiaryDark,
            Color.Unspecified,
            AppColors.mutedDark,
            AppColors.accentDark,
            AppColors.mutedDark,
            AppColors.accentDark,
            AppColors.subtleDark,
            AppColors.mutedDark,
            AppColors.surfaceDark,
            AppColors.accentDark,
            AppColors.accentDark,
            AppColors.contentDark,
            AppColors.accentDark,
            AppColors.info,
            AppColors.highlight,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.outlineDark,
            AppColors.contentDark,
            AppColors.mutedDark,
            AppColors.surfaceDark,
            AppColors.contentDark,
            AppColors.tintSecondary,
            AppColors.tintPrimary,
            AppColors.highlight,
            AppColors.highlight,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.tertiaryDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.highlight,
            AppColors.accentDark,
            AppColors.accentDark,
            AppColors.signalDark,
            AppColors.highlight,
            Color.Unspecified,
            Color.Unspecified,
            AppColors.highlight,
            AppColors.contentDark,
            AppColors.accentDark,
            AppColors.contentDark,
            AppColors.highlight,
            AppColors.emphasisDark,
            AppColors.contentDark,
            AppColors.contentDark,
            Color.Transparent,
            AppColors.mutedDark,
            AppColors.surfaceDark,
            AppColors.contentDark,
            AppColors.outlineDark,
            AppColors.surfaceDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.contentDark,
            AppColors.highlight,
            AppColors.emphasisDark,
            AppColors.contentDark,
            AppColors.accentDark,
            AppColors.highlight,
            AppColors.highlight,
            AppColors.surfaceDark,
            AppColors.outlineDark,
            AppColors.outlineDark,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            Color.Unspecified,
            AppColors.decorDark,
            AppColors.alert,
            AppColors.surfaceLight,
            AppColors.surfaceLight,
        ),
        typography = run {
            // The regular family is bound once here, so every style that uses it gets the same
            // FontFamily reference. Changing AppFonts.regularFont therefore restyles all of them
            // together.
            val font = AppFonts.regularFont
            // The condensed family is used only by the styles that pass condensed. These are the
            // HeadlineText and HeadlinesHeadlineText styles, propertyHeadlines3,
            // propertyTitleHeadlineTextA1, propertyHeadline1Regular1, paragraphBoldLarge and
            // paragraphBoldSmallNarrow. All other styles that set a family use the regular one.
            val condensed = AppFonts.condensedFont
            // All arguments are named, so their order here does not matter, unlike in the
            // palettes. Line heights are given in sp, so they scale with the user's font size just
            // as the font sizes do. Several condensed headings use a line height of 1.2 times the
            // font size: 26 sp gives 31.2, 22 gives 26.4, 17 gives 20.4, 16 gives 19.2 and 28
            // gives 33.6. Others follow 1.5 times, such as 18 to 27 or 15 to 22.5, or use a fixed
            // value. Some entries hold equal values but are separate TextStyle objects, for
            // example propertyHeadline1 and propertyHeadline3, or the three 26 sp bold condensed
            // styles. Editing one of them does not change the others. propertyText2ED1Regular sets
            // no lineHeight, so its line height is left unspecified and comes from the font. The
            // last two styles set no fontFamily, so their family comes from whatever style they
            // are merged with, or from the platform default.
            TenantTypography(
                propertyCaptionRef1 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 11.72.sp),
                propertyCaptionRef2 = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.SemiBold, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 11.72.sp),
                propertyHeadline1 = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = font,
                    letterSpacing = 0.15.sp,
                    lineHeight = 30.sp
                ),
                propertyHeadline2 = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = font,
                    lineHeight = 18.75.sp
                ),
                propertyHeadline3 = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = font,
                    letterSpacing = 0.15.sp,
                    lineHeight = 30.sp
                ),
                propertyHeadlines1 = TextStyle(
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = font,
                    letterSpacing = 0.14.sp,
                    lineHeight = 19.92.sp
                ),
                propertyInteractive1 = TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = font,
                    letterSpacing = 0.11.sp,
                    lineHeight = 14.sp
                ),
                propertyHeadlineHeadlineTextB1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = condensed, lineHeight = 27.sp),
                propertyHeadlineHeadlineTextB2 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = condensed, lineHeight = 19.2.sp),
                propertyHeadlineHeadlineTextD1 = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Medium, fontFamily = condensed, lineHeight = 26.4.sp),
                propertyHeadlineHeadlineTextC1 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = condensed, lineHeight = 31.2.sp),
                propertyHeadlineHeadlineTextA1 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = condensed, lineHeight = 31.2.sp),
                propertyHeadlineHeadlineTextA2 = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Bold, fontFamily = condensed, lineHeight = 20.4.sp),
                propertyNews1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 0.2.sp, lineHeight = 26.sp),
                propertyHeadlinesHeadlineTextA1 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = condensed, lineHeight = 33.6.sp),
                propertyHeadlinesHeadline1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 34.sp),
                propertyHeadlines3 = TextStyle(fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = condensed, lineHeight = 31.2.sp),
                propertyTitleHeadlineTextA1 = TextStyle(
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = condensed,
                    letterSpacing = 0.17.sp,
                    lineHeight = 30.5.sp
                ),
                propertyTitleHeadline1 = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 22.5.sp),
                propertyTeaserHeadline1Semobold = TextStyle(fontSize = 19.sp, fontWeight = FontWeight.SemiBold, fontFamily = font, lineHeight = 28.5.sp),
                propertyTeaserHeadline1Regular = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 22.5.sp),
                propertyTeaserHeadline2Regular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 21.sp),
                propertyTeaserText1Regular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 21.sp),
                propertyTeaserText1Semobold = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 2.sp, lineHeight = 16.41.sp),
                propertyTeaserText2Regular1 = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 14.06.sp),
                propertyText2ED1Regular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 1.sp),
                propertyTextText3Regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 0.11.sp, lineHeight = 18.75.sp),
                propertyTextText3Semobold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 18.75.sp),
                propertyTextText4Semobold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 18.75.sp),
                propertyTextDeeplinkSubheadBlue1 = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = font,
                    lineHeight = 18.sp
                ),
                propertyTextDeeplinkSubheadBlue2 = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = font,
                    lineHeight = 18.sp
                ),
                propertyText1Regular = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 0.2.sp, lineHeight = 19.5.sp),
                propertyText8Regular = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 29.sp),
                propertyText7Regular = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 18.sp),
                propertyText5Semobold = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold, fontFamily = font, lineHeight = 21.09.sp),
                propertyText4PTRegular = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 34.sp),
                propertyHeadline1Regular = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 21.09.sp),
                propertyHeadline1Regular1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Medium, fontFamily = condensed, letterSpacing = 0.14.sp, lineHeight = 34.sp),
                propertyHeadlines2Semobold = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = font,
                    letterSpacing = 0.5.sp,
                    lineHeight = 18.75.sp
                ),
                propertyHeadlines2Regular = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 18.75.sp),
                paragraphBoldSmall = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 17.58.sp),
                paragraphBoldMedium = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 0.15.sp, lineHeight = 23.44.sp),
                paragraphRegularMedium = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 22.5.sp),
                paragraphBoldXSmall = TextStyle(fontSize = 10.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 0.5.sp, lineHeight = 15.sp),
                paragraphBoldLarge = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, fontFamily = condensed, letterSpacing = 0.17.sp, lineHeight = 30.5.sp),
                paragraphBoldSmallNarrow = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, fontFamily = condensed, letterSpacing = 0.1.sp, lineHeight = 22.5.sp),
                paragraphRegularSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = font, letterSpacing = 1.sp, lineHeight = 16.41.sp),
                paragraphRegularXSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, fontFamily = font, lineHeight = 16.8.sp),
                paragraphPromoMedium = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 0.18.sp, lineHeight = 22.sp),
                paragraphPromoSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = font, letterSpacing = 0.18.sp, lineHeight = 21.sp),
                propertyTextHeadlineSmallSemobold = TextStyle(
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 23.sp
                ),
                paragraphPromoMediumBold = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, lineHeight = 24.sp)
            )
        },
        spacingStep = 8
    )
}
