package concurrency

/**
 * Left is Either<Nothing>, so covariance lets it stand in for any Either<R>.
 */
sealed class Either<out R> {
    data class Right<out R>(val r: R) : Either<R>()
    data class Left(val t: Throwable) : Either<Nothing>()
}
