/*
 * Tells the media session connector which skip and queue actions to advertise for the player's
 * current item, and builds each queue entry's description from the item's metadata. Live items get
 * only play and pause. Otherwise, a non-empty timeline outside an ad enables skip-to-queue-item,
 * previous and next according to the current window and the player's available commands. Rewind is
 * added in every non-live case.
 */
package app.media.notification

import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator

class PlaybackActionsProvider(
    compat: MediaSessionCompat
) : TimelineQueueNavigator(compat) {

    /**
     * A scratch window that getWindow refills on each call, reused rather than allocated per
     * query.
     */
    private val b = Timeline.Window()

    override fun getSupportedQueueNavigatorActions(player: Player): Long {
        // When player.isCurrentMediaItemLive() is true, only play and pause are offered.
        if (player.isCurrentMediaItemLive())
            return (PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE)

        val timeline = player.currentTimeline
        var enableSkipTo = false
        var enablePrevious = false
        var enableNext = false

        if (!timeline.isEmpty && !player.isPlayingAd) {
            timeline.getWindow(player.currentMediaItemIndex, b)
            // Skipping to a queue item needs a window count above 1.
            enableSkipTo = timeline.windowCount > 1
            enablePrevious = player.isCommandAvailable(5) || !b.isLive || player.isCommandAvailable(6)
            enableNext = (b.isLive && b.isDynamic) || player.isCommandAvailable(8)
        }

        // Example: a non-live three-item queue gives SKIP_TO_QUEUE_ITEM and SKIP_TO_PREVIOUS,
        // because !isLive alone enables previous. It also gets SKIP_TO_NEXT only if command 8 is
        // available, and rewind is ORed in at the end.
        var playbackActions = 0L
        if (enableSkipTo)
            // A plain assignment is enough here because this is the first flag that can be set.
            playbackActions = PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
        if (enablePrevious)
            playbackActions = playbackActions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        if (enableNext)
            playbackActions = playbackActions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        // Rewind is always offered
        return playbackActions or PlaybackStateCompat.ACTION_REWIND
    }

    /**
     * Built once and returned whenever the item lookup or its metadata access throws, so the
     * session receives an empty entry instead of an exception.
     */
    private val emptyDescription = MediaDescriptionCompat.Builder().build()
    override fun getMediaDescription(
        player: Player,
        windowIndex: Int
    ): MediaDescriptionCompat = try {
        // Only the title, subtitle and artwork URI are copied; the other description fields stay
        // unset.
        player.getMediaItemAt(windowIndex).mediaMetadata.let { MediaDescriptionCompat.Builder().setTitle(it.title).setSubtitle(it.subtitle).setIconUri(it.artworkUri).build() }
    } catch (e: Exception) {
        emptyDescription
    }
}
