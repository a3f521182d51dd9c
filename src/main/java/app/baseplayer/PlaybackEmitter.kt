/*
 * Fetches the controller's stream and runs ConnectPlayerJob with the module's current session on
 * the immediate main dispatcher; returns without doing anything while no session is bound.
 */
package app.baseplayer

import app.media.notification.ConnectPlayerJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import player.progress.PlaybackController

class PlaybackEmitter(
    private val module: BasePlayerModule,
    private val playback: PlaybackController,
) {
    suspend fun emit() {
        val binder = module.session ?: return
        val params = playback.fetchStream()
        withContext(Dispatchers.Main.immediate, ConnectPlayerJob(binder, params))
    }
}
