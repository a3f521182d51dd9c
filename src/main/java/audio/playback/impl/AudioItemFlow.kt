/*
 * Cold flow that republishes a playback controller flow as podcast players; each collect
 * subscribes to the upstream again.
 */
package audio.playback.impl

import app.podcast.PodcastPlayer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import player.progress.PlaybackController

internal class AudioItemFlow(
    private val upstream: Flow<PlaybackController?>
) : Flow<PodcastPlayer?> {

    override suspend fun collect(collector: FlowCollector<PodcastPlayer?>) {
        upstream.collect(AudioItemMapCollector(collector))
    }

    private class AudioItemMapCollector(
        private val delegate: FlowCollector<PodcastPlayer?>
    ) : FlowCollector<PlaybackController?> {
        /**
         * A controller that is not a PodcastPlayer becomes null rather than an error.
         */
        override suspend fun emit(value: PlaybackController?) = delegate.emit(value as? PodcastPlayer)
    }
}
