package app.intent

import app.content.Tracking

/**
 * A place the app can be asked to go to; NavigationHandlers act on the actions they know.
 */
interface NavigationAction

object Back : NavigationAction
object Search : NavigationAction
object Share : NavigationAction
object Purchase : NavigationAction
object Purchase2 : NavigationAction
object Delete : NavigationAction
object Cancel : NavigationAction
object Settings2 : NavigationAction
object Retry : NavigationAction
object Dismiss : NavigationAction
object Subscribe : NavigationAction
object Restore : NavigationAction
object Login : NavigationAction
object Logout : NavigationAction
object Help : NavigationAction
object Rate : NavigationAction
object Feedback : NavigationAction
object Archive : NavigationAction

data class OpenUrl(val url: String) : NavigationAction
data class OpenLink(val href: String) : NavigationAction
data class Call(val phone: String) : NavigationAction
data class CopyText(val text: String) : NavigationAction
data class Refresh(val query: String) : NavigationAction
data class BuyProduct(val productId: String, val product: Tracking?) : NavigationAction
data class SendEmail(val email: String, val subject: String, val body: String) : NavigationAction

/** Shares an article: subject, text, link and its tracking. */
data class PublishArticle(val title: String, val summary: String, val link: String, val image: Tracking?) : NavigationAction

/** Opens href in the in-app web view when showIcon is set, else in a custom tab. */
data class ShareLink(
    val href: String,
    val showIcon: Boolean,
    val label: String?,
    val showLabel: Boolean,
    val tag: String?
) : NavigationAction

/** Outside intents are mapped by the navigation service's IntentHandlers. */
typealias IntentHandler = navigation.IntentHandler
