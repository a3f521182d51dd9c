package app.content

import de.fenvatec.oneapp.core.shared.domain.entity.NetworkException
import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen

/**
 * Add retry strategy to the given [this] [Flow] with retry handling for different error types
 * If it is a [NetworkException] with 401 code then call [unauthorizedHandler]
 * If it is a [NetworkException] with 400 code then call [networkErrorHandler]
 * If it is a [NetworkException] with 500 code then call [serverErrorHandler]
 * If it is a [TechnicalException] then call the technical error handler
 * Any other error goes to the generic error handler
 * An error that is not retried is emitted as [Failure]
 */
fun <T> Flow<State<T>>.addRetryStrategy(
    networkErrorHandler: suspend (exception: NetworkException, count: Long) -> Boolean,
    unauthorizedHandler: suspend (exception: NetworkException, count: Long) -> Boolean,
    serverErrorHandler: suspend (exception: NetworkException, count: Long) -> Boolean
): Flow<State<T>> {
    // Both handlers are taken once per call and shared by every retry of this flow.
    val technicalErrorHandler = noRetryOnTechnicalError
    val genericErrorHandler = noRetryOnGenericError

    // Failure states are rethrown so that retryWhen sees them and can resubscribe upstream.
    return this.onEach { state ->
        if (state is Failure) {
            throw state.throwable
        }
    }.retryWhen { cause, attempt ->
        when {
            // Only 400, 401 and 500 get their own handlers; other codes go to the generic handler.
            // Returning true retries, and attempt starts at zero.
            cause is NetworkException && cause.errorCode == 400 -> networkErrorHandler(
                cause, attempt
            )

            cause is NetworkException && cause.errorCode == 401 -> unauthorizedHandler(
                cause, attempt
            )

            cause is NetworkException && cause.errorCode == 500 -> serverErrorHandler(
                cause, attempt
            )

            cause is TechnicalException -> technicalErrorHandler.invoke(cause, attempt)

            else -> genericErrorHandler.invoke(cause, attempt)
        }
    }.catch { exception ->
        val exceptionType = exception.toString()
        val methodClass = FlowCollector::class.simpleName
        val methodName = Exception()
            .stackTrace.firstOrNull()?.methodName

        // This is reached once retries stop, so collectors get a Failure instead of an exception.
        emit(
            Failure(
                throwable = exception
            )
        )
    }
}
