package app.onboarding3

import app.onboarding2.OnBoardingViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A function object, so it can be passed wherever a () -> Unit is expected. The page is read when
 * the coroutine runs, not when the action is created.
 */
@OptIn(ExperimentalPagerApi::class)
internal class LaunchScrollToNextPageAction(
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
