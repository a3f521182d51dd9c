package article.content

import app.config2.SourcePoint
import kotlinx.coroutines.flow.first
import navigation.PrivacySettingsNavigation

class OpenPrivacySettingsCoroutine(private val viewModel: ArticleDetailViewModel) {
    suspend operator fun invoke() {
        val sourcePoint = viewModel.settings.sourcePoint().first()
        // If the first sourcePoint value is EMPTY, nothing is sent and the call just returns.
        if (sourcePoint != SourcePoint.EMPTY) {
            viewModel.navigationProvider.send(PrivacySettingsNavigation)
        }
    }
}
