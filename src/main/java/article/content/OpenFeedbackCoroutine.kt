package article.content

import androidx.activity.o_2
import kotlinx.coroutines.flow.first

class OpenFeedbackCoroutine(private val viewModel: ArticleDetailViewModel) {
    suspend operator fun invoke() {
        val navigationProvider = viewModel.navigationProvider
        // Reads only the first settings value; later changes are ignored.
        val config = viewModel.settings.get().first()

        navigationProvider.send(o_2.n(config.contact))
    }
}
