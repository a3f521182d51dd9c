package app.onboarding3

import app.onboarding2.OnBoardingViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Behaves the same as LaunchScrollToNextPageAction: it tracks the current page, then scrolls one
 * page forward.
 */
@OptIn(ExperimentalPagerApi::class)
internal class LaunchScrollToNextPageOnSwipeAction(
    private val scope: CoroutineScope,
    private val viewModel: OnBoardingViewModel,
    private val pagerState : PagerState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            viewModel.trackOnBoardingItem(pagerState.currentPage)
            pagerState.animateScrollToPage(page = pagerState.currentPage + 1)
        }
    }

}
