/*
 * A playback contract on top of PlaybackController. Callers start playback, seek by a fraction,
 * set the volume, and observe progress and a stopped, playing or paused state.
 */
package app.podcast

import kotlinx.coroutines.flow.StateFlow
import player.progress.PlaybackController
import player.progress.Progress

interface PodcastPlayer : PlaybackController {
    val events: StateFlow<Progress>

    fun play()

    fun seekToRelativePosition(fraction: Float)

    fun setVolume(volume: Float)

    val state: StateFlow<PlayerState>

    sealed class PlayerState {
        object Stopped : PlayerState()
        object Playing : PlayerState()
        object Paused : PlayerState()
    }
}
