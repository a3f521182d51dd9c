package ads

import com.sourcepoint.cmplibrary.exception.ConsentLibExceptionK
import com.sourcepoint.cmplibrary.exception.GenericSDKException
import concurrency.Either

/** Runs the block; what it throws comes back as Either.Left with a consent exception. */
inline fun <T> runCatchingResult(block: () -> T): Either<T> =
    try {
        Either.Right(block())
    } catch (e: Exception) {
        Either.Left(e.toConsentException())
    }

/** Consent exceptions stay as they are; others are wrapped. */
fun Throwable.toConsentException(): ConsentLibExceptionK =
    this as? ConsentLibExceptionK ?: GenericSDKException(message ?: toString(), this)

fun failOnMissingKey(key: String): Nothing = throw GenericSDKException("$key is missing", null)
