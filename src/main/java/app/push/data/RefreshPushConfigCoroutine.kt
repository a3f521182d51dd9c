/*
 * Updates the repository's channels from a push config state, but only when the state is a
 * Success. Loading and failure states carry no config and are skipped.
 */
package app.push.data

import app.content.LoadingState
import app.content.State
import app.content.Success
import app.content.Failure
import app.push.PushConfig

internal class RefreshPushConfigCoroutine(
    private val repository: PushRepositoryImpl,
) {
    suspend operator fun invoke(
        state: State<PushConfig>,
    ) {
        val config = when (state) {
            is LoadingState -> null
            is Failure -> null
            is Success -> state.data
        }
        if (config != null) {
            repository.updateChannels(config)
        }
    }
}
