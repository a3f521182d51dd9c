/*
 * Click callback that calls onPlay when the captured state is Paused and onPause for any other
 * state.
 */
package app.podcast2

import app.podcast.PodcastPlayer.PlayerState

internal class PlayerToggleAction(
    private val state: PlayerState,
    private val onPlay: () -> Unit,
    private val onPause: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (state is PlayerState.Paused) {
            onPlay()
        } else {
            onPause()
        }
    }
}
