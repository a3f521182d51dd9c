package article.content

class HandleRedirectUrlCoroutine(
    private val viewModel: ArticleDetailViewModel,
    private val url: String,
) {
    suspend operator fun invoke() {
        val loginRepository = viewModel.loginRepository
        // Token refresh and subscription clearing are handed to login as callbacks.
        viewModel.login(
            url,
            loginRepository::refreshTokens,
            loginRepository::clearSubscription,
        )
    }
}
