/*
 * Suspends until the config module's history flow emits its first value, then navigates to the
 * action built from that value's privacy entry.
 */
package article.content

import app.intent.toNavigationAction
import kotlinx.coroutines.flow.first

class OpenPrivacyPolicyCoroutine(private val viewModel: ArticleDetailViewModel) {
    suspend operator fun invoke() {
        val navigationProvider = viewModel.navigationModule
        val config = viewModel.configModule.getHistory().first()

        navigationProvider.navigate(config.privacy.toNavigationAction())
    }
}
