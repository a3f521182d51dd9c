/*
 * Holds the tenant's colours as one immutable object that Compose code reads through LocalColors.
 * @Immutable tells Compose that the properties never change once the palette is built. The
 * constructor is positional, so adding, removing or reordering a parameter shifts every later
 * colour for any caller that passes them by position. The getters at the end store nothing: each
 * returns an existing role under a second name, so recolouring a role also recolours its aliases.
 */
package app.tenant

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The tenant's colour roles, read through LocalColors. The constructor is positional (see
 * createDefaultPalette and TenantThemeConfig): the named roles first, then spare slots that no
 * screen reads yet.
 */
@Immutable
class ColorPalette(
    val accent: Color,
    val accentLight: Color,
    val adsLabel: Color,
    val background: Color,
    val backgroundColor: Color,
    val bodyText: Color,
    val brandPlus: Color,
    val bulletPoint: Color,
    val bulletPointSub: Color,
    val byline: Color,
    val clickableText: Color,
    val copy: Color,
    val copyrightText: Color,
    val dateTimeText: Color,
    val dialog: Color,
    val dialogBackground: Color,
    val dialogButton: Color,
    val disabledPrimary: Color,
    val divider: Color,
    val dividerBackground: Color,
    val dividerColor: Color,
    val embedConsentBorder: Color,
    val embedConsentLink: Color,
    val embedConsentText: Color,
    val entryText: Color,
    val errorImageTint: Color,
    val headerText: Color,
    val headline: Color,
    val headlineText: Color,
    val highlightBackground: Color,
    val icon: Color,
    val iconCollapsed: Color,
    val iconColor: Color,
    val iconExpanded: Color,
    val iconTint: Color,
    val imagePlaceholder: Color,
    val indicatorActive: Color,
    val indicatorInactive: Color,
    val kicker: Color,
    val labelTextColor: Color,
    val newsTickerSource1: Color,
    val newsTickerSource2: Color,
    val newsTickerTime1: Color,
    val newsTickerTime2: Color,
    val onBackground: Color,
    val onPrimary: Color,
    val paragraphText: Color,
    val playerIconTint: Color,
    val primary: Color,
    val primary300: Color,
    val primary700: Color,
    val primaryText: Color,
    val progressCurrent: Color,
    val progressTotal: Color,
    val ripple: Color,
    val searchBarBackground: Color,
    val searchBarBorder: Color,
    val searchBarIcon: Color,
    val searchBarText: Color,
    val secondary: Color,
    val secondaryText: Color,
    val secondaryTextColor: Color,
    val settingsEntry: Color,
    val settingsVersion: Color,
    val standard: Color,
    val subheadingText: Color,
    val subtitleText: Color,
    val surface: Color,
    val tagBackground: Color,
    val tagBorder: Color,
    val tagText: Color,
    val text: Color,
    val textBody: Color,
    val textColor: Color,
    val textCopy: Color,
    val textHeadline: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val textSubline: Color,
    val titleColor: Color,
    val titleText: Color,
    val spare82: Color,
    val spare83: Color,
    val spare84: Color,
    val spare85: Color,
    val spare86: Color,
    val spare87: Color,
    val spare88: Color,
    val spare89: Color,
    val spare90: Color,
    val spare91: Color,
    val spare92: Color,
    val spare93: Color,
    val spare94: Color,
    val spare95: Color,
    val spare96: Color,
    val spare97: Color,
    val spare98: Color,
    val spare99: Color,
    val spare100: Color,
    val spare101: Color,
    val spare102: Color,
    val spare103: Color,
    val spare104: Color,
    val spare105: Color,
    val spare106: Color,
) {
    // The screens' names for the roles above.
    val body: Color get() = bodyText
    // Border reuses the embed consent border colour, so changing one also changes the other.
    val border: Color get() = embedConsentBorder
    // Card backgrounds take the surface colour.
    val cardBackgroundColor: Color get() = surface
    // Header actions and titles both read headerText, so a tenant cannot colour them differently
    // without adding a role.
    val headerAction: Color get() = headerText
    // This reads the same role as headerAction, so the two always match.
    val headerTitle: Color get() = headerText
    // A collapsed header title falls back to secondaryText, the same colour as subtleText below.
    val headerTitleCollapsed: Color get() = secondaryText
    // A collapsed header's divider takes dividerBackground rather than divider or dividerColor.
    val dividerCollapsed: Color get() = dividerBackground
    // The slider's filled track reuses the player's current-progress colour.
    val sliderActiveTrackColor: Color get() = progressCurrent
    // The unfilled track reuses the player's total-progress colour.
    val sliderInactiveTrackColor: Color get() = progressTotal
    // The thumb takes the player icon tint rather than a slider role of its own.
    val sliderThumbColor: Color get() = playerIconTint
    // accentTrack is accentLight under another name.
    val accentTrack: Color get() = accentLight
    // onSurface equals onBackground; the palette has no separate role for content on surfaces.
    val onSurface: Color get() = onBackground
    // subtleText is secondaryText, the same colour headerTitleCollapsed returns.
    val subtleText: Color get() = secondaryText
}
