/*
 * Delivers a loaded result: a Right value goes to onResult, and a Left error is reported and
 * logged to analytics.
 */
package app.dispatch

import concurrency.Either

class ResultHandler(
    private val result: Either<Payload>,
    private val onResult: (Payload) -> Unit,
    private val viewModel: DispatchViewModel
) : () -> Unit {

    override fun invoke() {
        // A null Right value is replaced by an empty Payload, so onResult always receives a value.
        when (val current = result) {
            is Either.Right -> onResult(current.value ?: Payload())
            is Either.Left -> {
                val error = current.error
                viewModel.errorReporter.report(error)
                // A null message becomes the text "null" here instead of failing.
                viewModel.analytics.log(
                    contentId = "onError",
                    contentType = error.message.toString(),
                    itemId = error.toString()
                )
            }
        }
    }
}
