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
    onOfferClick: () -> Unit,
    onRetry: () -> Unit,
    onEvent: (Event) -> Unit,
    onRatingFeedback: (String) -> Unit,
    onRatingScore: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    PullToRefresh(isEnabled, onRefresh, modifier.background(LocalColors.current.background), false) {
        // Starts visible on every fresh entry into composition. Only cancel hides it; the rating
        // callbacks leave it shown.
        var showRating by remember { mutableStateOf(true) }
        // Kept across recompositions but not keyed on items, so a refresh that brings new items
        // does not report the listing again. It resets only when this screen leaves composition.
        val listingTracked = remember { mutableStateOf(false) }
        Column {
            if (showRating) {
                RatingPrompt(
                    message = subtitle,
                    onShown = { onEvent(Rating2ScreenViewedEvent) },
                    onCancel = {
                        onEvent(Rating1ScreenCanceledEvent)
                        showRating = false
                    },
                    onRatePositive = onRatePositive,
                    onRatingScore = onRatingScore,
                    onRatingFeedback = onRatingFeedback,
                    onRateNegative = onRateNegative,
                )
            }
            SettingsContainer(model = settings) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(vertical = LocalDimensions.current.verticalPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // getOrNull yields null for index 0, so the first item never gets the leading
                    // spacer.
                    itemsIndexed(items) { index, item ->
                        val previousItem = items.getOrNull(index - 1)
                        // Consecutive paragraphs are separated by extra spacing.
                        if (item is ArticleBlock.BodyBlock.Paragraph && previousItem is ArticleBlock.BodyBlock.Paragraph) {
                            // getDimension returns pixels; dividing by the density gives dp. For
                            // example, 24 px at density 2.0 becomes 12.dp.
                            val context = LocalContext.current
                            val density = LocalDensity.current
                            Spacer(
                                Modifier.height(
                                    (context.resources.getDimension(R.dimen.shared_spacing6) / density.density).dp
                                )
                            )
                        }
                        // Block types not listed here render nothing, though a paragraph spacer
                        // may still have been emitted above them.
                        when (item) {
                            is ArticleBlock.HeaderBlock -> {
                                HeaderItem(item, onHeaderAction)
                            }
                            is ArticleBlock.BodyBlock -> {
                                BodyItem(item, tracker, navigation, onLinkClick, onBodyAction, onHeaderAction)
                            }
                            is ArticleBlock.OfferPage -> {
                                OfferPageItem(item, offerState, onOfferClick, Modifier.tenantSpacing())
                            }
                            is ArticleBlock.ListingBlock -> {
                                // The listing entries are reported only once per screen.
                                if (!listingTracked.value) {
                                    // Scans the whole item list, not just this block, so one send
                                    // covers every listing on the screen. joinToString uses its
                                    // default ", " separator, e.g. ids 7 and 9 become "7, 9".
                                    val ids = items
                                        .filterIsInstance<ArticleBlock.ListingBlock>()
                                        .filterIsInstance<ArticleBlock.ListingBlock.TeaserWithTracking>()
                                        .mapNotNull { (it.teaser.reference as? LinkTarget.NativeReference)?.id }
                                        .joinToString()
                                    // When no ids are found the flag stays false, so the scan runs
                                    // again the next time a listing block composes.
                                    if (ids.isNotEmpty()) {
                                        // The flag is set before onSend, so a recomposition
                                        // triggered while the callback runs cannot send a second
                                        // time.
                                        listingTracked.value = true
                                        onSend(title, ids)
                                    }
                                }
                                ListingItem(item, title, tracker, onLinkClick, onListingEntryClick)
                            }
                            is ArticleBlock.FooterBlock -> {
                                FooterItem(item, onLinkClick)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun FeedScreen(viewModel: ArticleDetailViewModel) {
    TenantSurfaceKoin {
        // The initial values let the first frame draw an empty, non-refreshing, unbookmarked
        // screen before the flows emit. settings and topBarTitle take no initial value, which
        // requires StateFlow sources.
        val items by viewModel.items.collectAsState(initial = emptyList())
        val isRefreshing by viewModel.isRefreshing.collectAsState(initial = false)
        val settings = viewModel.error.collectAsState().value?.let { ReaderSettings.from(it) }
        val topBarTitle = viewModel.environmentLabel
        val isBookmarked by viewModel.isArticleBookmarked.collectAsState(initial = false)
        // The Scaffold padding is passed down as the feed's modifier so the content starts below
        // the top bar.
        Scaffold(
            topBar = {
                FeedTopBar(
                    onBack = { viewModel.navigationModule.handleBack() },
                    isBookmarked = isBookmarked,
                    title = topBarTitle,
                    onBookmark = { viewModel.bookmarkArticle(topBarTitle) },
                )
            },
        ) { padding ->
            FeedScreen(
                title = viewModel.articleId,
                items = items,
                tracker = DocType.Article,
                isEnabled = isRefreshing,
                settings = settings,
                navigation = viewModel.bannerAd,
                offerState = viewModel.webViewStore,
                onRefresh = viewModel::clearCache,
                onLinkClick = viewModel::openReference,
                onRatePositive = viewModel.reviewProvider::launchReviewFlow,
                onRateNegative = viewModel::openFeedback,
                subtitle = "",
                onHeaderAction = viewModel::onTextReferenceClicked,
                onListingEntryClick = {},
                onSend = { id, ids -> viewModel.trackEvent(RecommendationArticleViewedEvent(id, ids)) },
                onBodyAction = viewModel.viewModelStoreOwners::add,
                onOfferClick = viewModel::handleLoginRedirect,
                onRetry = viewModel::clearCache,
                onEvent = viewModel::trackEvent,
                onRatingFeedback = {},
                onRatingScore = {},
                modifier = Modifier.padding(padding),
            )
        }
    }
}
