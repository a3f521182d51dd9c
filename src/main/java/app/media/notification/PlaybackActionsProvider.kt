package app.media.notification

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

class PlaybackActionsProvider(
    compat: MediaSessionCompat
) : TimelineQueueNavigator(compat) {

    /**
     * Returns a bit mask of PlaybackStateCompat ACTION_* flags.
     */
    override fun b(player: Player): Long {
        // When player.R() is true, only play and pause are offered.
        if (player.R())
            return (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE)

        val timeline = player.W()
        var enableSkipTo = false
        var enablePrevious = false
        var enableNext = false

        if (!timeline.r() && !player.g()) {
            timeline.o(player.N(), b)
            // Skipping to a queue item needs q() above 1.
            enableSkipTo = timeline.q() > 1
            enablePrevious = player.P(5) || !b.d() || player.P(6)
            enableNext = (b.d() && b.P) || player.P(8)
        }

        var playbackActions = 0L
        if (enableSkipTo)
            // Assigned rather than or-ed because the mask is still 0 here.
            playbackActions = PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        if (enablePrevious)
            playbackActions = playbackActions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        if (enableNext)
            playbackActions = playbackActions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        // Rewind is always offered
        return playbackActions or PlaybackStateCompat.ACTION_REWIND
    }

    /**
     * Built once and reused as the fallback for every failed lookup.
     */
    private val emptyDescription = MediaDescriptionCompat.Builder().build()
    override fun i(
        player: Player,
        windowIndex: Int
    ): MediaDescriptionCompat = try {
        // Any exception yields the empty description instead of propagating.
        MediaDescriptionCompat.a(player.o(windowIndex).K)
    } catch (e: Exception) {
        emptyDescription
    }
}
