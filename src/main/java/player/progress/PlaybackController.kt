/*
 * Contract for pausing, stopping and releasing playback, and for fetching a Player in a suspending
 * call.
 */
package player.progress

import com.google.android.exoplayer2.Player

interface PlaybackController {
    fun pause()
    fun stop()
    fun release()
    suspend fun fetchStream(): Player
}
