package app.intent

import app.content.ArticleReference
import app.navigation.TabConfig

/**
 * The action a content reference leads to, as NavigationTargetHandler routes them: an article id
 * goes as OpenUrl, a department as Call, a topic as CopyText, an author as Refresh, the plus page as
 * the brand-plus tab; web links open in the web view (trusted) or a custom tab, mailto links as
 * OpenLink (a SENDTO intent on the whole mailto URI). Null when nothing fits.
 */
fun ArticleReference.toNavigationAction(title: String? = null): NavigationAction? = when (this) {
    is ArticleReference.WebReference -> ShareLink(href, isTrusted, title ?: this.title, enableNavigation, redirectUrl)
    is ArticleReference.MailToReference -> OpenLink(href)
    is ArticleReference.NativeReference -> id?.let {
        when (type) {
            "articleReference" -> OpenUrl(it)
            "departmentReference" -> Call(it)
            "topicReference" -> CopyText(it)
            "authorReference" -> Refresh(it)
            "plusPageReference" -> TabConfig.brandPlusTab.navigationTarget
            else -> null
        }
    }
    ArticleReference.UnknownReference -> null
}
