package app.media.notification

import app.baseplayer.PlaybackEmitter
import kotlinx.coroutines.CoroutineScope

/** Waits until the client is connected to the media service, then lets the emitter hand its player to the session. */
internal class DoWithConnectionJob(
    private val emitter: PlaybackEmitter,
    private val client: MediaServiceClient,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        client.doWithConnection { emitter.emit() }
    }
}
