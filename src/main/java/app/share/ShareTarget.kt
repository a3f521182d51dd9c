/*
 * Pairs each share destination's package-name string with a label string, and ends with UNKNOWN as
 * a placeholder entry. The pairs are not one-to-one in either direction: two Drive entries share
 * one packageName, and many entries share a label. Labels therefore act as group keys, such as
 * "e-mail", "open-browser", "nachrichten" and "notizen", rather than as names for single apps.
 */
package app.share

/**
 * Share targets identified by package name
 */
enum class ShareTarget(val packageName: String, val label: String) {

    // DRIVE
    GOOGLE_DRIVE_CLIPBOARD("com.google.android.apps.docs", "in-zwischenablage-kopieren"),
    /**
     * Has the same packageName as GOOGLE_DRIVE_CLIPBOARD, so a lookup by package alone cannot tell
     * the two Drive actions apart; only the label differs.
     */
    GOOGLE_DRIVE_UPLOAD("com.google.android.apps.docs", "in-drive-speichern"),

    // SOCIAL
    FACEBOOK("com.facebook.katana", "facebook"),
    /**
     * Shares the "facebook" label with FACEBOOK, so both Facebook apps fall into one label group.
     */
    FACEBOOK_LITE("com.facebook.lite", "facebook"),
    POCKET("com.ideashower.readitlater.pro", "+-pocket"),
    SIGNAL("org.thoughtcrime.securesms", "signal"),
    TELEGRAM("org.telegram.messenger", "telegram"),
    THREEMA("ch.threema.app", "threema"),
    TWITTER("com.twitter.android", "tweet"),
    WHATSAPP("com.whatsapp", "whatsapp"),
    /**
     * Shares the "whatsapp" label with WHATSAPP but has a distinct packageName string.
     */
    WHATSAPP_CONTACT_PICKER("com.whatsapp.contactpicker", "whatsapp"),

    /**
     * Gmail and Outlook each get their own label, unlike the mail entries further down, which
     * share "e-mail".
     */
    GMAIL("com.google.android.gm", "gmail"),
    OUTLOOK("com.microsoft.office.outlook", "outlook"),
    /**
     * This entry and the three print entries after it all use the label "pdf".
     */
    ADOBE_PDF("com.adobe.reader.services.cpdf.arcreatepdfactivity", "pdf"),
    MOBILE_PRINT(
        "com.sec.mobileprint.printservice.plugin.ui.documentrenderingactivity",
        "pdf"
    ),
    CANON_PRINT("jp.co.canon.bsd.ad.pixmaprint.eulaactivity", "pdf"),
    BROTHER_PRINT(
        "com.brother.mfc.brprint.v2.ui.webprint.intentactivity",
        "pdf"
    ),
    /**
     * Every entry from here through FAIR_MAIL uses the label "e-mail".
     */
    EMAIL("com.android.email", "e-mail"),
    TELEKOM_MAIL("de.telekom.mail", "e-mail"),
    GMX_MAIL("de.gmx.mobile.android.mail", "e-mail"),
    FAST_MAIL("com.fastmail.app", "e-mail"),
    MAILDROID("com.maildroid", "e-mail"),
    MAILDROID_PRO("com.maildroid.pro", "e-mail"),
    K9_MAIL("com.fsck.k9", "e-mail"), // K-9 Mail
    YAHOO_MAIL("com.yahoo.mobile.client.android.mail", "e-mail"),
    BLUE_MAIL("me.bluemail.mail", "e-mail"),
    SAMSUNG_MAIL("com.samsung.android.email.provider", "e-mail"),
    HTC_MAIL("com.htc.android.mail", "e-mail"),
    NINE_EMAIL("com.ninefolders.hd3", "e-mail"),
    AQUA_MAIL("org.kman.AquaMail", "e-mail"),
    FREENET_MAIL("de.freenet.mail", "e-mail"),
    WEB_MAIL("de.web.mobile.android.mail", "e-mail"),
    AOL_MAIL("com.aol.mobile.aolapp", "e-mail"),
    ANDROID_MAIL(
        "com.unitedinternet.portal.android.mail.compose.composeactivitycompose",
        "e-mail"
    ),
    BLACKBERRY_MAIL(
        "com.blackberry.emailviews.ui.compose.controllers.composeactivity",
        "e-mail"
    ),
    SONY_MAIL("com.sonymobile.email.activity.messagecompose", "e-mail"),
    FAIR_MAIL("eu.faircode.email.activitycompose", "e-mail"),

    /**
     * Every browser entry through PRIVACY_BROWSER uses "open-browser".
     */
    BROWSER1("com.android.browser", "open-browser"),
    BROWSER2("com.google.android.browser", "open-browser"),
    DUCK_DUCK_GO("com.duckduckgo.mobile.android", "open-browser"),
    FIREFOX("org.mozilla.firefox", "open-browser"),
    FIREFOX_FENIX("org.mozilla.fenix.intentreceiveractivity", "open-browser"),
    FIREFOX_KLAR("org.mozilla.klar", "open-browser"),
    MOZILLA("org.mozilla.focus.activity.intentreceiveractivity", "open-browser"),
    SAMSUNG_INTERNET("com.sec.android.app.sbrowser", "open-browser"),
    CHROME("com.android.chrome", "open-browser"),
    OPERA("com.opera.android.myflowsendactivity", "open-browser"),
    PRIVACY_BROWSER("com.stoutner.privacybrowser.activities.mainwebviewactivity", "open-browser"),

    // MESSAGING
    SMS_MMS("com.android.messaging", "nachrichten"),
    MESSAGES("com.android.mms", "nachrichten"),
    SAMSUNG_MESSAGES("com.samsung.android.messaging", "nachrichten"),
    GOOGLE_MESSAGES("com.google.android.apps.messaging", "nachrichten"),

    // NOTES
    KEEP("com.google.android.keep", "notizen"),
    ONENOTE("com.microsoft.office.onenote", "notizen"), // Microsoft One Note
    EVERNOTE("com.evernote", "notizen"),
    COLORNOTE("com.socialnmobile.dictapps.notepad.color.note", "notizen"),
    SAMSUNG_NOTES("com.samsung.android.app.notes", "notizen"),
    SAMSUNG_REMINDER("com.samsung.android.app.reminder", "notizen"),
    SAMSUNG_MEMO("com.samsung.android.app.memo", "notizen"),
    TODOIST("com.todoist.quickadditemastask", "notizen"),

    /**
     * Most entries from here on have a label of their own, but both Messenger apps share
     * "messenger" and both Flipboard apps share "flipboard".
     */
    FACEBOOK_MESSENGER("com.facebook.orca", "messenger"),
    FACEBOOK_MESSENGER_LITE("com.facebook.mlite", "messenger"),
    FACEBOOK_SITEMANAGER("com.facebook.pages.app", "seitenmanager"),
    XING("com.xing.android", "xing"),
    LINKEDIN("com.linkedin.android", "linkedin"),
    SLACK("com.Slack", "slack"),
    TEAMS("com.microsoft.teams", "teams"),
    HANGOUTS("com.google.android.talk", "hangouts"),
    SKYPE("com.skype.raider", "skype"),
    VIBER("com.viber.voip", "viber"),
    WIRE("com.wire", "wire"),
    INSTAGRAM("com.instagram.android", "instagram"),
    TRELLO("com.trello", "trello"),
    DROPBOX("com.dropbox.android", "dropbox"),
    ONEDRIVE("com.microsoft.skydrive", "onedrive"),
    FEEDLY("com.devhd.feedly", "feedly"),
    FLIPBOARD("flipboard.boxer.app", "flipboard"),
    FLIPBOARD_NEWS("flipboard.app", "flipboard"),
    ANDROID_BEAM("com.android.nfc", "android-beam"),
    BLUETOOTH("com.android.bluetooth", "bluetooth"),
    SCREEN_READER("com.hyperionics.avar.startupactivitysharealias", "screen-reader"),
    NEARBY("com.google.android.gms", "nearby"),

    /**
     * Fallback entry whose packageName and label are the same placeholder string, which no other
     * entry uses.
     */
    UNKNOWN("unkown", "unkown");

    /**
     * This empty companion object gives ShareTarget.Companion as a receiver for extension
     * functions.
     */
    companion object
}
