package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/**
 * What a screen shows of a ResultHolder: loadState is the content (kept from the last success),
 * refreshState the latest load, isRefreshing while a load runs over content already shown.
 */
data class ResultState<out T>(
    val loadState: LoadState<T>,
    val refreshState: LoadState<T>,
    val isRefreshing: Boolean,
) {
    val error: Throwable?
        get() = (refreshState as? LoadState.Error)?.throwable

    fun error(): Throwable? = error
}

// The feed's name for the same state.
typealias FeedState<T> = ResultState<T>

fun <T> InclusiveState<T>.toResultState(): ResultState<T> {
    val error = getError()
    val content = data
    return ResultState(
        when {
            content is Optional.Just -> LoadState.Success(content.value)
            error != null && !isLoading -> LoadState.Error(error)
            else -> LoadState.Loading
        },
        when {
            isLoading -> LoadState.Loading
            error != null -> LoadState.Error(error)
            content is Optional.Just -> LoadState.Success(content.value)
            else -> LoadState.Loading
        },
        isLoading && content is Optional.Just,
    )
}

fun <T> ResultHolder<T>.getFlowResultData(): Flow<ResultState<T>> = stateFlow.map { it.toResultState() }

// The shown content, null until the first success.
fun <T> Flow<ResultState<T>>.data(): Flow<T?> = map { (it.loadState as? LoadState.Success)?.data }

fun <T> Flow<ResultState<T>>.successData(): Flow<T> = data().filterNotNull()
