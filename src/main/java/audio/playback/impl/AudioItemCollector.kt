/*
 * Collector that cleans up the factory's audio player provider on each value it receives, whatever
 * that value is.
 */
package audio.playback.impl

import app.podcast.PodcastPlayer
import kotlinx.coroutines.flow.FlowCollector

internal class AudioItemCollector(
    private val factory: AudioPlaybackFactory
) : FlowCollector<PodcastPlayer?> {

    override suspend fun emit(value: PodcastPlayer?): Unit = factory.audioPlayerProvider.cleanup()
}
