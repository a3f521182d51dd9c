package app.onboarding3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import de.schwabo.newsapp.R
import app.tenant.LocalColors
import app.tenant.LocalDimensions
import app.onboarding2.IsUserLoggedInFlow as IsUserLoggedInStateFlowParam
import app.onboarding2.OnBoardingItem
import app.onboarding2.OnBoardingItem.ImageOnBoardingItems
import app.onboarding2.OnBoardingItem.LoginOnBoardingItems
import app.onboarding2.OnBoardingItem.PushOnBoardingItems
import app.onboarding2.OnBoardingItem.WelcomeOnBoardingItems
import app.onboarding2.OnBoardingViewModel
import app.events2.OnBoardingCanceled2Event
import app.events2.OnBoardingCanceled3Event
import app.events2.OnBoardingCanceled4Event
import app.events2.OnBoardingCanceled5Event
import app.events2.OnBoardingCanceled6Event
import app.events2.OnBoardingCanceledEvent
import app.events2.OnBoardingViewed1Event
import app.events2.OnBoardingViewed2Event
import app.events2.OnBoardingViewed3Event
import app.events2.OnBoardingViewed4Event
import app.events2.OnBoardingViewed5Event
import app.events2.OnBoardingViewedEvent
import app.push.api.PushModule
import app.push.settings.GlobalNotificationSettings
import app.screen.ScreenRes.ImageScreenRes
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState

/**
 * Draws nothing while the pager is on its first or last page, so the whole row is empty there. The
 * check uses the current page, not this dot's own index.
 */
@Composable
internal fun PageIndicatorDot(currentPage: Int, pageCount: Int, isSelected: Boolean) {
    val pagePosition = currentPage
    if (pagePosition < 1 || pagePosition >= pageCount - 1) {

    } else {
        val dimensions = LocalDimensions.current
        val indicatorColor : Color = if (isSelected) {
            LocalColors.current.indicatorActive
        } else {
            LocalColors.current.indicatorInactive
        }

        Box(
            modifier = Modifier
                .size(dimensions.space3)
                .clip(CircleShape)
                .background(color = indicatorColor)
        )
    }
}

/**
 * Draws pageCount - 2 dots, and dot i is selected on page i + 1. For example, with 5 pages there
 * are 3 dots, and page 2 selects the second dot. With fewer than 3 pages nothing is drawn.
 */
@Composable
internal fun BoxScope.PageIndicatorRow(pageCount: Int, currentPage: Int) {
    val dimensions = LocalDimensions.current
    Row(
        modifier = Modifier
            .align(Alignment.Center),
        horizontalArrangement = Arrangement.spacedBy(dimensions.space2),
        verticalAlignment = Alignment.Bottom
    ) {
        // The first and the last page get no indicator dot
        repeat(pageCount - 2) { pageIndex ->
            PageIndicatorDot(currentPage = currentPage, pageCount = pageCount, isSelected = pageIndex == currentPage - 1)
        }
    }

}

@Composable
internal fun OnBoardingBottomBar(
    pageCount: Int,
    currentPage: Int,
    onLastPageButtonClicked: () -> Unit = {}
) {
    val dimensions = LocalDimensions.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = dimensions.space4, top = dimensions.space4, end = dimensions.space4)
    ) {
        PageIndicatorRow(pageCount, currentPage)

        // The arrow is hidden on the last page, so onLastPageButtonClicked can only fire from
        // earlier pages.
        if (currentPage != pageCount - 1) {
            IconButton(
                onClick = { onLastPageButtonClicked() },
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(imageVector = Icons.Filled.ArrowForward, contentDescription = null)
            }
        }
    }
}

@Composable
@OptIn(
    ExperimentalPagerApi::class,
)
fun OnBoarding(
    items: List<OnBoardingItem>,
    viewModel: OnBoardingViewModel,
    pushModule: PushModule,
    currentPageIndex: Int,
    goBack: () -> Unit,
) {
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()
    // The onboarding-shown flag: true when it was opened again (from the settings), so skipping goes back.
    val isUserLoggedInState by viewModel.onBoardingModule.observeShowSearch().collectAsState(initial = false)
    val trackedLogin by viewModel.trackedLogin.collectAsState(initial = false)

    // This placeholder state decides which push page is shown until pushState() first emits.
    val pushData by pushModule.pushState()
        .collectAsState(initial = GlobalNotificationSettings(GlobalNotificationSettings.Status.Off, false))

    Column((Modifier.fillMaxSize().background(LocalColors.current.background))) {
        OnBoardingBottomBar(items.size, pagerState.currentPage) {
            // Skipping is stored before the event is tracked, and goBack runs only when the
            // onboarding had been shown before.
            viewModel.onBoardingModule.update()
            // Track on which page the onboarding was skipped
            when (pagerState.currentPage) {
                // Cancel events are offset by one from the page index: page 0 sends the unnumbered
                // event and page 1 sends Canceled2. Pages 5 and later all share Canceled6.
                0 -> viewModel.trackingModule.trackEvent(OnBoardingCanceledEvent)
                1 -> viewModel.trackingModule.trackEvent(OnBoardingCanceled2Event)
                2 -> viewModel.trackingModule.trackEvent(OnBoardingCanceled3Event)
                3 -> viewModel.trackingModule.trackEvent(OnBoardingCanceled4Event)
                4 -> viewModel.trackingModule.trackEvent(OnBoardingCanceled5Event)
                else -> viewModel.trackingModule.trackEvent(OnBoardingCanceled6Event)
            }
            if (isUserLoggedInState) {
                goBack()
            }
        }

        // This runs in an effect keyed on the current page, so it is evaluated again after a
        // page change. Page 0 sends the unnumbered event, and pages 5 and later
        // all send Viewed5.
        LaunchedEffect(pagerState.currentPage) {
            when (pagerState.currentPage) {
                0 -> viewModel.trackingModule.trackEvent(OnBoardingViewedEvent)
                1 -> viewModel.trackingModule.trackEvent(OnBoardingViewed1Event)
                2 -> viewModel.trackingModule.trackEvent(OnBoardingViewed2Event)
                3 -> viewModel.trackingModule.trackEvent(OnBoardingViewed3Event)
                4 -> viewModel.trackingModule.trackEvent(OnBoardingViewed4Event)
                else -> viewModel.trackingModule.trackEvent(OnBoardingViewed5Event)
            }
        }

        // Page positions run from 0 to items.size - 1, so items[pagePosition] stays in range.
        HorizontalPager(
            count = items.size,
            modifier = Modifier.fillMaxSize(),
            state = pagerState,
            verticalAlignment = Alignment.CenterVertically,
        ) { pagePosition ->
            val item = items[pagePosition]
            when (item) {
                is ImageOnBoardingItems -> {
                    ItemList(
                        item,
                        buttonIcon = currentPageIndex,
                        pageState =
                        LaunchScrollToNextPageAction(
                            scope,
                            viewModel,
                            pagerState
                        )
                    )
                }

                is PushOnBoardingItems -> {
                    // When push is already permitted and enabled and no login was tracked, an
                    // image page with the "activated" text is shown instead of the request page.
                    // It keeps the app name from the push item.
                    if (pushData.remote && pushData.status == GlobalNotificationSettings.Status.Enabled && !trackedLogin) {
                        ItemList(items = ImageOnBoardingItems(
                            image = ImageScreenRes(item.pushImageRes.drawableResPushActivated
                                , R.string.app_name
                            ),
                            title = R.string.push_title,
                            desc = R.string.push_acvitvated_text
                        ), buttonIcon = currentPageIndex,
                            pageState =
                            LaunchScrollToNextPageAction(
                                scope,
                                viewModel,
                                pagerState
                            )
                        )
                    } else {
                        // isPushEnabled can still be true here when trackedLogin is true.
                        OnBoardingPage(
                            items = item,
                            showPushDialog = ShowPushDialogRef(viewModel),
                            pushImageRes = currentPageIndex,
                            loggedIn = pushData.remote && pushData.status == GlobalNotificationSettings.Status.Enabled,
                            pageState = PushDialogLauncher(scope, viewModel, pagerState)
                        )
                    }
                }

                is WelcomeOnBoardingItems -> {
                    ItemList(
                        item,
                        iconRes = currentPageIndex,
                        pageState = LaunchScrollToNextPageOnSwipeAction(
                            scope,
                            viewModel,
                            pagerState
                        )
                    )
                }

                is LoginOnBoardingItems -> {
                    // userFlow() is called again each time this page content recomposes.
                    val flow = viewModel.loginModule.getSubscriptionStates()

                    OnboardingContent(
                        item,
                        IsUserLoggedInStateFlowParam(
                            flow
                        ),
                        login = LoginRef(viewModel),
                        closeOnBoarding = FinishOnboardingRef(viewModel),
                        goBackEnabled = isUserLoggedInState,
                        goBack = goBack,
                        trackScreenContinued = UpdatePagerStateLambda(viewModel, pagerState)
                    )
                }

                else -> {

                }
            }
        }
    }

}
