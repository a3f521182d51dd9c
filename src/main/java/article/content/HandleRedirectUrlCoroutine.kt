/*
 * Passes a redirect URL to the view model, along with the login module's token refresh and
 * subscription sync as callbacks.
 */
package article.content

class HandleRedirectUrlCoroutine(
    private val viewModel: ArticleDetailViewModel,
    private val url: String,
) {
    suspend operator fun invoke() {
        val loginRepository = viewModel.loginModule
        viewModel.onRedirectUrl(
            url,
            loginRepository::refreshTokens,
            loginRepository::syncSubscriptions,
        )
    }
}
