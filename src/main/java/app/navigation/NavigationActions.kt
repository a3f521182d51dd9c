/*
 * Maps an article reference onto the navigation action it opens. Web references keep their link,
 * trust flag, title, navigation switch and redirect; mail-to references send an e-mail to the href
 * minus a leading "mailto:", with empty subject and text; native references pick an action by
 * their type string. A native reference without an id gives null even for "plusPageReference",
 * whose tab target ignores the id, and so does any type not listed.
 */
package app.navigation

import app.content.ArticleReference
import app.intent.Call
import app.intent.CopyText
import app.intent.NavigationAction
import app.intent.OpenUrl
import app.intent.Refresh
import app.intent.SendEmail
import app.intent.ShareLink

/**
 * The NavigationAction a reference opens (NavigationTargetHandler: OpenUrl = article, Call =
 * department, CopyText = topic, Refresh = author, ShareLink = web page); null when it opens nothing.
 */
fun navigationActionOf(reference: ArticleReference): NavigationAction? = when (reference) {
    is ArticleReference.WebReference ->
        ShareLink(reference.href, reference.isTrusted, reference.title, reference.enableNavigation, reference.redirectUrl)
    is ArticleReference.MailToReference -> SendEmail(reference.href.removePrefix("mailto:"), "", "")
    is ArticleReference.NativeReference -> reference.id?.let { id ->
        when (reference.type) {
            "articleReference" -> OpenUrl(id)
            "departmentReference" -> Call(id)
            "topicReference" -> CopyText(id)
            "authorReference" -> Refresh(id)
            "plusPageReference" -> TabConfig.brandPlusTab.navigationTarget
            else -> null
        }
    }
    // An unknown reference opens nothing, just like a native reference whose type is not listed.
    ArticleReference.UnknownReference -> null
}
