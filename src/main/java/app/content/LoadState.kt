package app.content

/**
 * One load: still running, done with its data, or failed with its error.
 */
sealed interface LoadState<out T> {
    object Loading : LoadState<Nothing>

    data class Success<out T>(val data: T) : LoadState<T>

    data class Error(val throwable: Throwable) : LoadState<Nothing>
}
