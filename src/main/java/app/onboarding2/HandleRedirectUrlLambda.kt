package app.onboarding2

/**
 * Holds one redirect URL so the view model's handling of it can run later as a suspend call.
 */
class HandleRedirectUrlLambda(private val viewModel: OnBoardingViewModel, private val url: String) {
    // Hands the redirect URL to the login handler with token refresh and subscription clearing callbacks
    suspend operator fun invoke() {
        viewModel.onRedirectUrl(url, viewModel.loginModule::refreshTokens, viewModel.loginModule::syncSubscriptions)
    }
}
