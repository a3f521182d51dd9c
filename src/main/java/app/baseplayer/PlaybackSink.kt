/*
 * Handles each playback controller collected from BasePlayerModule: null disconnects and drops the
 * session, otherwise a connection job runs with a PlaybackEmitter.
 */
package app.baseplayer

import app.media.notification.DoWithConnectionJob
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.FlowCollector
import player.progress.PlaybackController

class PlaybackSink(
    private val module: BasePlayerModule,
) : FlowCollector<PlaybackController?> {
    override suspend fun emit(value: PlaybackController?) {
        if (value == null) {
            module.sessionFactory.disconnect()
            module.session?.reset()
            module.session = null
        } else {
            val client = module.sessionFactory
            val emitter = PlaybackEmitter(module, value)
            // Gives up after 2000 ms and discards the result, so a timeout is silent.
            withTimeoutOrNull(2000L, DoWithConnectionJob(emitter, client))
        }
    }
}
