/*
 * Polls an ExoPlayer every 50 ms, about twenty times a second. It copies the position, and the
 * duration once known, into the playback's state until the calling coroutine is cancelled.
 */
package audio.playback.impl

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.delay

internal class UpdateStateLoop(
    private val playback: OneAudioPlayback,
    private val exoPlayer: ExoPlayer
) {

    suspend fun run() {
        while (true) {
            playback.position.value = exoPlayer.currentPosition
            val duration = exoPlayer.duration
            if (duration != C.TIME_UNSET) {
                playback.duration.value = duration
            }

            delay(50)
        }
    }
}
