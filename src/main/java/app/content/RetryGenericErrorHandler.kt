package app.content

/**
 * Same shape as the technical handler but accepts any Throwable.
 */
typealias RetryGenericErrorHandler = suspend (exception: Throwable, attempt: Long) -> Boolean

/** Default handler that always answers false. */
val noRetryOnGenericError: RetryGenericErrorHandler = { _, _ -> false }
