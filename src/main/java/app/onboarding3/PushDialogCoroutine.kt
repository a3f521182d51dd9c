/*
 * Suspending step that records the onboarding item for the pager's current page and then animates
 * the pager to the following page, so page 2 leads to page 3.
 */
package app.onboarding3

import app.onboarding2.OnBoardingViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
class PushDialogCoroutine(
    private val viewModel: OnBoardingViewModel,
    private val pagerState: PagerState
) {
    suspend operator fun invoke() {
        viewModel.trackOnBoardingItem(pagerState.currentPage)
        pagerState.animateScrollToPage(pagerState.currentPage + 1)
    }
}
