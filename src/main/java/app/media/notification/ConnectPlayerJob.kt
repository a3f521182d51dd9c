package app.media.notification

import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope

/** Connects the player to the binder's media session; run in the context the caller chose. */
internal class ConnectPlayerJob(
    private val binder: MediaSessionBinder,
    private val player: Player,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        binder.connectPlayer(player)
    }
}
