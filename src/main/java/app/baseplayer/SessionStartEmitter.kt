/*
 * Like PlaybackEmitter but with the session passed in: fetches the controller's stream, then runs
 * ConnectPlayerJob on the immediate main dispatcher.
 */
package app.baseplayer

import app.media.notification.ConnectPlayerJob
import app.media.notification.MediaSessionBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.progress.PlaybackController

class SessionStartEmitter(
    private val session: MediaSessionBinder,
    private val playback: PlaybackController,
) {
    suspend fun emit() {
        val params = playback.fetchStream()
        withContext(Dispatchers.Main.immediate, ConnectPlayerJob(session, params))
    }
}
