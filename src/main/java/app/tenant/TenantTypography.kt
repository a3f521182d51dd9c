/*
 * Bundles a tenant's Compose text styles, one for each typographic role supplied at construction,
 * plus fixed fallback styles and read-only aliases that screens use instead of the role names.
 * Because this is a data class, only the constructor roles take part in equals, hashCode, toString
 * and copy. The fallbacks and aliases are body properties, so they are left out of all four. An
 * alias stores no value, so a copy with a changed role also changes every alias that reads that
 * role.
 */
package app.tenant

import androidx.compose.ui.text.TextStyle

/**
 * Every role is required, has no default and is non-null, so each tenant must supply a complete
 * set.
 */
data class TenantTypography(
    val tabBar1: TextStyle,
    val tabBar2: TextStyle,
    val title1: TextStyle,
    val title2: TextStyle,
    val title3: TextStyle,
    val title4: TextStyle,
    val navBar1: TextStyle,
    val kicker1: TextStyle,
    val kicker2: TextStyle,
    val kicker3: TextStyle,
    val headline1: TextStyle,
    val headline2: TextStyle,
    val headline3: TextStyle,
    val headline4: TextStyle,
    val headline5: TextStyle,
    val headline6: TextStyle,
    val subHeadline1: TextStyle,
    val subHeadline2: TextStyle,
    val copy1: TextStyle,
    val copy2: TextStyle,
    val copy3: TextStyle,
    val byline1: TextStyle,
    val byline2: TextStyle,
    val breakingNews: TextStyle,
    val button1: TextStyle,
    val button2: TextStyle,
    val button3: TextStyle,
    val button4: TextStyle,
    val button5: TextStyle,
    val author1: TextStyle,
    val publicationDateTime1: TextStyle,
    val subLine: TextStyle,
    val paragraph1: TextStyle,
    val notice1: TextStyle,
    val menu1: TextStyle,
    val menu2: TextStyle,
    val menu3: TextStyle,
    val menu4: TextStyle,
    val subNavigation1: TextStyle,
    val subNavigation2: TextStyle,
    val label1: TextStyle,
    val consentGuard1: TextStyle,
    val consentGuard2: TextStyle,
    val consentGuard3: TextStyle,
    val counter1: TextStyle,
    val counter2: TextStyle,
    val ads: TextStyle,
    val newsTickerTime1: TextStyle,
    val newsTickerSource1: TextStyle,
    val newsTickerSource2: TextStyle,
    val alertDialog: TextStyle,
    val alertDialogText: TextStyle,

    ) {
    /**
     * Every later fallback reads the one declared just above it, so all eleven hold TextStyle.Default.
     * Changing this one changes them all.
     */
    val fontFallback1: TextStyle = TextStyle.Default
    // Initializers run top to bottom, so each fallback must stay below the one it reads.
    val fontFallback2: TextStyle = fontFallback1
    val fontFallback3: TextStyle = fontFallback2
    val fontFallback4: TextStyle = fontFallback3
    val fontFallback5: TextStyle = fontFallback4
    val fontFallback6: TextStyle = fontFallback5
    val fontFallback7: TextStyle = fontFallback6
    val fontFallback8: TextStyle = fontFallback7
    val fontFallback9: TextStyle = fontFallback8
    val fontFallback10: TextStyle = fontFallback9
    val fontFallback11: TextStyle = fontFallback10

    // The screens' names for the roles above.
    val title: TextStyle get() = title1
    // Each alias is a getter without a backing field and reads its role again on every access.
    val subtitle: TextStyle get() = subHeadline2
    val subheading: TextStyle get() = subHeadline1
    val body: TextStyle get() = copy1
    val paragraph: TextStyle get() = paragraph1
    val caption: TextStyle get() = label1
    val button: TextStyle get() = button1
    // body, clickable and bulletPoint all return copy1, so restyling copy1 changes all three.
    val clickable: TextStyle get() = copy1
    val dateTime: TextStyle get() = publicationDateTime1
    val bulletPoint: TextStyle get() = copy1
    val bulletPointSub: TextStyle get() = copy2
    val embedConsentTitle: TextStyle get() = consentGuard1
    val embedConsentSubtitle: TextStyle get() = consentGuard2
    val embedConsentInfo: TextStyle get() = consentGuard3
    // headerStyle and headerTitle both read menu3, so they always match.
    val headerStyle: TextStyle get() = menu3
    val entryStyle: TextStyle get() = menu1
    val subEntryStyle: TextStyle get() = menu2
    val searchBarStyle: TextStyle get() = menu4
    val settingsEntry: TextStyle get() = menu1
    // settingsVersion and caption both resolve to label1.
    val settingsVersion: TextStyle get() = label1
    val headline: TextStyle get() = headline1
    val headerTitle: TextStyle get() = menu3
    val headerAction: TextStyle get() = button2
    // progressCurrent and progressTotal read separate counter roles, so the two can be styled
    // differently.
    val progressCurrent: TextStyle get() = counter1
    val progressTotal: TextStyle get() = counter2
}
