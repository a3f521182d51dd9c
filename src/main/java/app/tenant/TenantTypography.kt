package app.tenant

import a2.u_2

/**
 * Each text role is a required constructor value with no default. The fontFallback properties live
 * in the class body, so equals, hashCode, copy and toString leave them out.
 */
data class TenantTypography(
    val tabBar1: u_2,
    val tabBar2: u_2,
    val title1: u_2,
    val title2: u_2,
    val title3: u_2,
    val title4: u_2,
    val navBar1: u_2,
    val kicker1: u_2,
    val kicker2: u_2,
    val kicker3: u_2,
    val headline1: u_2,
    val headline2: u_2,
    val headline3: u_2,
    val headline4: u_2,
    val headline5: u_2,
    val headline6: u_2,
    val subHeadline1: u_2,
    val subHeadline2: u_2,
    val copy1: u_2,
    val copy2: u_2,
    val copy3: u_2,
    val byline1: u_2,
    val byline2: u_2,
    val breakingNews: u_2,
    val button1: u_2,
    val button2: u_2,
    val button3: u_2,
    val button4: u_2,
    val button5: u_2,
    val author1: u_2,
    val publicationDateTime1: u_2,
    val subLine: u_2,
    val paragraph1: u_2,
    val notice1: u_2,
    val menu1: u_2,
    val menu2: u_2,
    val menu3: u_2,
    val menu4: u_2,
    val subNavigation1: u_2,
    val subNavigation2: u_2,
    val label1: u_2,
    val consentGuard1: u_2,
    val consentGuard2: u_2,
    val consentGuard3: u_2,
    val counter1: u_2,
    val counter2: u_2,
    val ads: u_2,
    val newsTickerTime1: u_2,
    val newsTickerSource1: u_2,
    val newsTickerSource2: u_2,
    val alertDialog: u_2,
    val alertDialogText: u_2,

    ) {
    /**
     * Every later fallback reads the one declared just above it, so all eleven hold u_2.e.
     * Changing this one changes them all.
     */
    val fontFallback1: u_2 = u_2.e
    val fontFallback2: u_2 = fontFallback1
    val fontFallback3: u_2 = fontFallback2
    val fontFallback4: u_2 = fontFallback3
    val fontFallback5: u_2 = fontFallback4
    val fontFallback6: u_2 = fontFallback5
    val fontFallback7: u_2 = fontFallback6
    val fontFallback8: u_2 = fontFallback7
    val fontFallback9: u_2 = fontFallback8
    val fontFallback10: u_2 = fontFallback9
    val fontFallback11: u_2 = fontFallback10
}
