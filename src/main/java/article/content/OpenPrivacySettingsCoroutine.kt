package article.content

import app.config2.SourcePoint
import kotlinx.coroutines.flow.first
import app.intent.Retry

class OpenPrivacySettingsCoroutine(private val viewModel: ArticleDetailViewModel) {
    suspend operator fun invoke() {
        val sourcePoint = viewModel.configModule.getProgress().first()
        // If the first sourcePoint value is DEFAULT, nothing is sent and the call just returns.
        if (sourcePoint != SourcePoint.DEFAULT) {
            viewModel.navigationModule.navigate(Retry)
        }
    }
}
