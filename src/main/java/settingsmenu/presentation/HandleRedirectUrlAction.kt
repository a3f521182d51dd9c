/*
 * Hands the redirect URL to onRedirectUrl, passing the login module's refreshTokens and
 * syncSubscriptions as function references.
 */
package settingsmenu.presentation

internal class HandleRedirectUrlAction(
    private val viewModel: SettingsViewModel,
    private val redirectUrl: String,
) {
    suspend operator fun invoke() {
        viewModel.onRedirectUrl(redirectUrl, viewModel.loginModule::refreshTokens, viewModel.loginModule::syncSubscriptions)
    }
}
