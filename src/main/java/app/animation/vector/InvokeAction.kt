/*
 * Function object that forwards each invocation to the wrapped callback.
 */
package app.animation.vector

class InvokeAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() = callback()
}
