package app.content

import de.fenvatec.oneapp.core.shared.domain.entity.TechnicalException

/**
 * Suspending, so a handler may wait before answering for an attempt.
 */
typealias RetryTechnicalErrorHandler = suspend (exception: TechnicalException, attempt: Long) -> Boolean

/** Default handler that always answers false. */
val noRetryOnTechnicalError: RetryTechnicalErrorHandler = { _, _ -> false }
