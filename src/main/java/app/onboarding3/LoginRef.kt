/*
 * Click callback for the onboarding login action that records the login-click event, calls
 * handleLoginRedirect and then starts login, in that order.
 */
package app.onboarding3

import app.onboarding2.OnBoardingViewModel
import app.events2.OnBoardingLoginClickedEvent

class LoginRef(
    private val viewModel: OnBoardingViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.trackingModule.track(OnBoardingLoginClickedEvent)
        viewModel.handleLoginRedirect()
        viewModel.loginModule.login()
    }
}
