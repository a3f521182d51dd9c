/*
 * Right wraps a value; Left wraps a Throwable and fits any Either<R>.
 */
package concurrency

sealed class Either<out R> {
    data class Right<out R>(val value: R) : Either<R>()
    data class Left(val error: Throwable) : Either<Nothing>()
}
