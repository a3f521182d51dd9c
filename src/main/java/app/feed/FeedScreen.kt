/*
 * Renders an article feed in Compose with pull-to-refresh, in two layers. The view-model overload
 * collects the ArticleDetailViewModel's flows into Compose state and maps its error into a
 * ReaderSettings model. It then passes that state, plus view-model method references used as
 * callbacks, into a Scaffold whose top bar holds RatingDialogContent. The parameter overload takes
 * already-resolved data and callbacks, draws the tenant background under a PullToRefresh container
 * and forwards everything to RatingFlowContent. Both build a composable value and invoke it at
 * once with a trailing pair of parentheses.
 */
package app.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import article.content.ArticleBlock
import article.content.ArticleDetailViewModel
import app.embed.ContentItem as BodyItem
import de.schwabo.newsapp.R
import app.events2.Event
import app.events2.Rating1ScreenCanceledEvent
import app.events2.Rating2ScreenViewedEvent
import app.events2.DocType as Tracker
import app.copyright.ContentItem as FooterItem
import app.ui.article.render as HeaderItem
import app.article.ui.ArticleItem as ListingItem
import app.content.TextInline as HeaderAction
import app.content.ArticleReference as LinkTarget
import app.content.ErrorModel as ReaderSettings
import app.consent3.ConsentController as AppNavigation
import app.events2.DocType
import app.events2.RecommendationArticleViewedEvent
import reader.ui.WebViewCache as OfferState
import app.animation.vector.AnimatedDetails as SettingsContainer
import app.animation.vector.PullToRefresh
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.tenant.TenantSurfaceKoin
import app.tenant.contentPaddingHorizontal as tenantSpacing

/**
 * Stateless overload: every value arrives as an argument, so it can be driven without a view
 * model. Because background is chained after the caller's modifier, any padding the caller puts on
 * modifier insets the background too. For example, Modifier.padding(8.dp) leaves an 8 dp
 * uncoloured border.
 */
@Composable
fun FeedScreen(
    title: String,
    items: List<ArticleBlock>,
    tracker: Tracker,
    isEnabled: Boolean,
    settings: ReaderSettings?,
    navigation: AppNavigation.ConsentPresenter,
    offerState: OfferState,
    onRefresh: () -> Unit,
    onLinkClick: (LinkTarget) -> Unit,
    onRatePositive: () -> Unit,
    onRateNegative: () -> Unit,
    subtitle: String,
    onHeaderAction: (HeaderAction) -> Unit,
    onListingEntryClick: (ArticleBlock.ListingBlock.TeaserWithTracking) -> Unit,
    onSend: (String, String) -> Unit,
    onBodyAction: (ViewModelStoreOwner) -> Unit,
    onOfferClick: () -> Unit = {},
    onRetry: () -> Unit,
    onEvent: (Event) -> Unit,
    onRatingCanceled: (Event) -> Unit,
    onRatingConfirmed: (Event) -> Unit,
    shouldRequestReview: () -> Boolean,
    modifier: Modifier = Modifier,
) {
    // LocalColors.current is read during composition, so a change in the provided colours
    // recomposes this call with the new background.
    PullToRefresh(isEnabled, onRefresh, modifier.background(LocalColors.current.background), false) {
        // appName is resolved from the app_name string resource at composition time, so it follows
        // the current configuration. The callbacks are forwarded under RatingFlowContent's own
        // parameter names, which differ from this function's names. Renaming or reordering either
        // side means keeping the pairing written here. feedbackThreshold and flags are fixed at 0
        // for every caller.
        RatingFlowContent(
            appName = stringResource(R.string.app_name),
            onRatingSelected = onEvent,
            feedbackThreshold = 0,
            onRatingDismissed = onRateNegative,
            onFeedbackSubmitted = onRatingConfirmed,
            flags = 0,
            onStoreFeedback = onRatingCanceled,
            onShareRequested = onRatePositive,
            items = items,
            errorModel = settings,
            shouldRequestReview = shouldRequestReview,
            onNavigate = onHeaderAction,
            tracker = tracker,
            messages = navigation,
            onError = onLinkClick,
            onLifecycleEvent = onBodyAction,
            navigation = offerState,
            onClose = onOfferClick,
            onSend = onSend,
            subtitle = title,
            onReviewEvent = onListingEntryClick,
        )()
    }
}

/**
 * View-model overload: reads all state from the view model and turns its methods into callbacks
 * for the content.
 */
@Composable
fun FeedScreen(viewModel: ArticleDetailViewModel) {
    TenantSurfaceKoin {
        // Until the items flow emits, the initial emptyList() is used, so the first frame renders
        // no blocks. Through by-delegation, each new list recomposes whatever reads items.
        val items by viewModel.items.collectAsState(initial = emptyList())
        // isRefreshing starts as false and is what the content receives as isEnabled, until the
        // view model reports otherwise.
        val isRefreshing by viewModel.isRefreshing.collectAsState(initial = false)
        // A null error yields null settings. A non-null error is converted by ReaderSettings.from
        // on every recomposition, because the result is not remembered.
        val settings = viewModel.error.collectAsState().value?.let { ReaderSettings.from(it) }
        val topBarTitle = viewModel.environmentLabel
        // isBookmarked and toolbarState are kept as State objects rather than values, so reading
        // them is left to RatingDialogContent instead of happening here.
        val isBookmarked = viewModel.isArticleBookmarked.collectAsState(initial = false)
        val toolbarState = viewModel.toolbarMenuIconsState.collectAsState()
        // The Scaffold's content padding reaches the wrapper through Modifier.padding(padding).
        // shouldRequestReview is remembered with viewModel as key, so the same reference survives
        // recompositions until the view model changes.
        Scaffold(
            topBar = {
                RatingDialogContent(viewModel, isBookmarked, toolbarState)()
            },
        ) { padding ->
            RatingFlowWrapper(
                title = viewModel.articleId,
                items = items,
                tracker = DocType.Article,
                isEnabled = isRefreshing,
                settings = settings,
                messages = viewModel.bannerAd,
                navigation = viewModel.webViewStore,
                onClose = RefreshReference(viewModel),
                onError = viewModel::openReference,
                onDismiss = viewModel.reviewProvider::launchReviewFlow,
                onSkip = viewModel::openFeedback,
                subtitle = "",
                onAction = viewModel::onTextReferenceClicked,
                onReviewEvent = {},
                onSend = { id, ids -> viewModel.trackEvent(RecommendationArticleViewedEvent(id, ids)) },
                onLifecycleEvent = viewModel.viewModelStoreOwners::add,
                onRetry = viewModel::clearCache,
                shouldRequestReview = remember(viewModel) { ShowReviewReference(viewModel) },
                onConfirm = RatingViewedReference(viewModel),
                onDecline = RatingCanceledReference(viewModel),
                onShare = RatingConfirmedReference(viewModel),
                modifier = Modifier.padding(padding),
            )()
        }
    }
}
