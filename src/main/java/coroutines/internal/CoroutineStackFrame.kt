package coroutines.internal

/**
 * Stack frame of a coroutine continuation.
 */
public interface CoroutineStackFrame {
    /**
     * Returns the frame of the caller.
     */
    public fun getCallerFrame(): CoroutineStackFrame?
}
