/*
 * Acts as a coroutine context holding one element, a lazily created pausing element, which is
 * returned only for the PausingElement key.
 */
package app.pausing

import kotlin.coroutines.CoroutineContext

internal class PausingCoroutineContext : CoroutineContext {
    private val lazyElement by lazy { PausingElementImpl() }

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return when(key) {
            PausingElement -> lazyElement
            else -> null
        } as E?
    }

    /**
     * Folding reads the lazy element, so the element is created here even if it was never looked
     * up.
     */
    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R
    ): R = operation(initial, lazyElement)

    /**
     * Removing the pausing key returns the element's own minusKey result, an empty context; any
     * other key leaves this context unchanged.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = get(key)?.minusKey(key) ?: this

    override fun toString() = "PausingCoroutineContext"

}
