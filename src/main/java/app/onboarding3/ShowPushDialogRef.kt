package app.onboarding3

import app.onboarding2.OnBoardingViewModel

/**
 * Class form of the (Boolean) -> Unit callback, forwarding to viewModel.setShowPushPermission.
 */
class ShowPushDialogRef(
    private val viewModel: OnBoardingViewModel
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        viewModel.setShowPushPermission(value)
    }
}
