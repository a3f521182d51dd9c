package player.progress

import com.google.android.exoplayer2.w_2

interface PlaybackController {
    fun pause()
    fun stop()
    fun release()
    /**
     * Suspending, so callers need a coroutine to obtain the stream.
     */
    suspend fun fetchStream(): w_2
}
