package app.tenant

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Defines standardized spacing and layout dimensions for the design system.
 *
 * @property contentWidthFraction Width multiplier for screen content (default: 90% of screen width).
 */
@Immutable
data class TenantDimension(
    // Spacing scale
    val space0: Dp = 0.dp,
    val space1: Dp = 2.dp,
    val space2: Dp = 4.dp,
    val space3: Dp = 8.dp,
    val space4: Dp = 12.dp,
    val space5: Dp = 16.dp,
    val space6: Dp = 24.dp,
    val space7: Dp = 32.dp,
    val space8: Dp = 48.dp,
    val space9: Dp = 60.dp,
    val space10: Dp = 72.dp,
    val space11: Dp = 96.dp,
    val space12: Dp = 128.dp,
    val space13: Dp = 192.dp,
    val space14: Dp = 256.dp,
    val space15: Dp = 384.dp,
    val space16: Dp = 512.dp,

    // Standardised elevation token
    val elevation: Dp = 2.dp,

    // UI
    val minClickHeight: Dp = 48.dp,
    val clickableSize: Dp = 48.dp,
    // Named spacings of the screens
    val headerMinHeight: Dp = 48.dp,
    val bodySpacing: Dp = 16.dp,
    val bottomPadding: Dp = 16.dp,
    val contentPadding: Dp = 16.dp,
    val entryVerticalPadding: Dp = 12.dp,
    val horizontalMargin: Dp = 16.dp,
    val horizontalPadding: Dp = 16.dp,
    val iconSize: Dp = 24.dp,
    val iconSpacing: Dp = 8.dp,
    val itemSpacing: Dp = 8.dp,
    val largeSpacing: Dp = 32.dp,
    val listEndSpacing: Dp = 48.dp,
    val spacingLarge: Dp = 24.dp,
    val spacingMedium: Dp = 16.dp,
    val spacingSmall: Dp = 8.dp,
    val subtitleSpacing: Dp = 4.dp,
    val textLinkPadding: Dp = 4.dp,
    val textVerticalPadding: Dp = 12.dp,
    val titleSpacing: Dp = 8.dp,
    val versionBottomPadding: Dp = 24.dp,
    val versionTopPadding: Dp = 16.dp,
    val verticalPadding: Dp = 12.dp,
    val verticalSpacing: Dp = 8.dp,
    val errorTitlePaddingHorizontal: Dp = 23.dp,
    val errorSubtitlePaddingHorizontal: Dp = 13.dp,
    val errorSubtitlePaddingTop: Dp = 5.dp,

    // Default content padding (Anteil der verfügbaren Breite)
    val contentPaddingInPerc: Float = 5f / 100f,
    val appBarDividerHeightRoot: Dp = 1.dp,

    val defaultIconSize: Dp = 24.dp,
    val buttonTextPaddingHorizontal: Dp = 8.dp,

    val bottomContentPadding: Dp = space11
) {

    /**
     * The configured width fraction for the screen content.
     *
     * Derived from the horizontal double padding:
     * `1f - 2 * contentPaddingInPerc`
     */
    val contentWidthFraction: Float = 1f - 2 * contentPaddingInPerc

    // The screens' names for the spacings above.
    val small: Dp get() = space3
    val medium: Dp get() = space5
    val large: Dp get() = space6
    val xLarge: Dp get() = space7
    val smallSpacing: Dp get() = spacingSmall
    val textSpacing: Dp get() = titleSpacing
    val contentSpacing: Dp get() = space5
    val sectionSpacing: Dp get() = space6
    val sectionBottomSpacing: Dp get() = space5
    val screenPadding: Dp get() = space5
    val imagePadding: Dp get() = space7
    val horizontalSpacing: Dp get() = horizontalPadding
    val textHorizontal: Dp get() = horizontalPadding
    val titleHorizontal: Dp get() = horizontalPadding
    val titleBottom: Dp get() = titleSpacing
    val listItemMinHeight: Dp get() = minClickHeight
    val dividerSpacing: Dp get() = space3
}
