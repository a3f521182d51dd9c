/*
 * Non-suspending callback that starts a new PushPromptCoroutine in the supplied scope on each
 * call. The caller returns immediately, and the scroll finishes asynchronously unless the scope is
 * cancelled first.
 */
package app.onboarding3

import app.onboarding2.OnBoardingViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class PushPromptLauncher(
    private val scope: CoroutineScope,
    private val viewModel: OnBoardingViewModel,
    private val pagerState: PagerState
) : () -> Unit {
    override operator fun invoke() {
        scope.launch {
            PushPromptCoroutine(viewModel, pagerState).invoke()
        }
    }
}
