/*
 * Adapts an ArticleDetailViewModel and three observable State holders into a composable content
 * lambda that takes PaddingValues, so an instance can be passed anywhere a (PaddingValues) -> Unit
 * composable is expected. Each invocation reads the current article list, loading flag and error
 * model and passes them, with view-model properties and callbacks, to FeedScreen.FeedContent for
 * the article document type.
 */
package app.feed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.content.ErrorModel
import app.events2.DocType
import app.events2.RecommendationArticleViewedEvent
import article.content.ArticleDetailViewModel
import article.content.ArticleItem

/**
 * The constructor keeps State objects rather than plain values, so reading .value inside invoke
 * ties recomposition to changes in those states.
 */
class FeedbackScreen(
    private val viewModel: ArticleDetailViewModel,
    private val articles: State<List<ArticleItem>>,
    private val isLoading: State<Boolean>,
    private val uiState: State<ErrorModel>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Callbacks are either bound references to view-model methods or wrapper objects built
        // around the view model on each invocation. The recommendation-tracking lambda packs its
        // two ids into a RecommendationArticleViewedEvent before passing it to trackEvent.
        FeedScreen.FeedContent(
            holderId = viewModel.articleId,
            articles = articles.value,
            pageType = DocType.Article,
            isLoading = isLoading.value,
            uiState = uiState.value,
            bannerAd = viewModel.bannerAd,
            webViewStore = viewModel.webViewStore,
            callbacks = EventListener(viewModel),
            openReference = viewModel::openReference,
            openFeedback = viewModel::openFeedback,
            onPullToRefresh = RefreshReference(viewModel),
            environmentName = viewModel.environmentName,
            openPhoneLink = viewModel::onTextReferenceClicked,
            openArticleTeaser = viewModel::onRecommendationTeaserViewed,
            trackRecommendationAsset = { articleId: String, articleTargetId: String ->
                viewModel.trackEvent(RecommendationArticleViewedEvent(articleId, articleTargetId))
            },
            registerCloseable = viewModel::registerViewModelStoreOwner,
            openLoginRedirectLink = viewModel::handleLoginRedirect,
            openShowReviewPrompt = ShowReviewReference(viewModel),
            openRatingSheetShown = RatingViewedReference(viewModel),
            openRatingSheetCanceled = RatingCanceledReference(viewModel),
            openRatingSheetConfirmed = RatingConfirmedReference(viewModel),
            modifier = Modifier.padding(padding),
        )
    }
}
