/*
 * Callback that only records the onboarding item at the pager's current page. Unlike the launcher
 * classes, it never scrolls the pager.
 */
package app.onboarding3

import app.onboarding2.OnBoardingViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
class UpdatePagerStateLambda(
    private val viewModel: OnBoardingViewModel,
    private val pagerState: PagerState
) : () -> Unit {
    override fun invoke() {
        viewModel.trackOnBoardingItem(pagerState.currentPage)
    }
}
