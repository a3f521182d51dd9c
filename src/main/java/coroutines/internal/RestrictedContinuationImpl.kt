/*
 * Base for continuations of restricted-suspension coroutines, whose context is always
 * EmptyCoroutineContext; construction throws IllegalArgumentException when a non-null completion
 * has any other context.
 */
package coroutines.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class RestrictedContinuationImpl(
    completion: Continuation<Any?>?
) : BaseContinuationImpl(completion) {
    init {
        require(completion === null || completion.context === EmptyCoroutineContext) {
            "Coroutines with restricted suspension must have EmptyCoroutineContext"
        }
    }

    public final override val context: CoroutineContext
        get() = EmptyCoroutineContext
}
