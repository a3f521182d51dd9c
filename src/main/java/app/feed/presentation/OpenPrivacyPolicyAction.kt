package app.feed.presentation

import androidx.activity.o_2
import app.content.Article
import app.content.ArticleReference
import kotlinx.coroutines.flow.first

suspend fun <T : Article> BaseFeedViewModel<T>.openPrivacyPolicyAction(title: String) {
  // Uses only the first value of the flow.
  val settings = config.getHistory().first()
  val privacyPolicy = settings.privacy
  // Only web references carry the title. Other references are navigated without it.
  navigation.navigate(
    if (privacyPolicy is ArticleReference.WebReference) o_2.o(privacyPolicy, title)
    else o_2.n(privacyPolicy)
  )
}
