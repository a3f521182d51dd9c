package article.content

import androidx.activity.o_2
import kotlinx.coroutines.flow.first

class OpenPrivacyPolicyCoroutine(private val viewModel: ArticleDetailViewModel) {
    suspend operator fun invoke() {
        val navigationProvider = viewModel.navigationProvider
        // Reads one settings snapshot, then sends its privacy entry as navigation.
        val config = viewModel.settings.get().first()

        navigationProvider.send(o_2.n(config.privacy))
    }
}
