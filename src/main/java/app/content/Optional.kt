/*
 * Present-or-absent value; Just can only be built inside this module.
 */
package app.content

sealed class Optional<out T> {
    object Empty: Optional<Nothing>()

    data class Just<out T> internal constructor(val value: T): Optional<T>()
}
