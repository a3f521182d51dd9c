package app.podcast

import eu.p1_2
import player.progress.PlaybackController
import player.progress.Progress

/**
 * Progress and play state come out on two separate streams.
 */
interface PodcastPlayer : PlaybackController {
    val events: p1_2<Progress>

    fun setVolume(volume: Float)

    val state: p1_2<PlayerState>

    /**
     * Stopped, Playing and Paused are the only states.
     */
    sealed class PlayerState {
        object Stopped : PlayerState()
        object Playing : PlayerState()
        object Paused : PlayerState()
    }
}
