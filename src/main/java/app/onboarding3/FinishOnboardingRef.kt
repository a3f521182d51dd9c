/*
 * Click callback whose only action is calling update on the view model's onboarding module.
 */
package app.onboarding3

import app.onboarding2.OnBoardingViewModel

class FinishOnboardingRef(
    private val viewModel: OnBoardingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onBoardingModule.update()
    }
}
