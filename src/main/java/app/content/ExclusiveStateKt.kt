/*
 * Folds a stream of states into cumulative snapshots, and unwraps outcomes to nullable data.
 */
package app.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.scan

internal fun <T> Flow<State<T>>.aggregateToInclusiveState(): Flow<InclusiveState<T>> {
    val initialState = InclusiveState<T>(Optional.Empty, Optional.Empty, isLoading = false)
    // Data sticks from the last success, but error and loading reflect only the current state:
    // Loading, Success(a), Failure(e) gives (Empty, Empty, true), (Just a, Empty, false), (Just a,
    // Just e, false).
    return scan(initialState) { prevState, currentState ->
        InclusiveState(
            if (currentState is Success) Optional.Just(currentState.data) else prevState.data,
            if (currentState is Failure) Optional.Just(currentState.throwable) else Optional.Empty,
            currentState is LoadingState
        )
    }.drop(1) // skip the empty initial state emitted by scan
}

internal fun <T> Outcome<T>.valueOrNull(): T? {
    return when (this) {
        is Success<T> -> data
        is Failure -> null
    }
}
