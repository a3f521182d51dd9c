/*
 * Binds an ExoPlayer Player to a media session and moves the hosting MediaBrowserServiceCompat
 * into and out of the foreground as the playback notification appears and disappears. The
 * MediaSessionConnector publishes player state to the session, and PlaybackActionsProvider decides
 * which queue actions are offered. connectPlayer attaches the player and a PlayerListener. The
 * listener hands the player to the notification manager once playback leaves idle and removes it
 * on idle, and the notification listener then starts or stops foreground mode. foregroundStarted
 * is shared by both listeners so that startForeground runs only once per foreground period.
 */
package app.media.notification

import android.app.Notification
import android.content.Intent
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import app.cache.Clearable
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSessionBinder(
    private val mediaItemRepository: Clearable,
    mediaSession: MediaSessionCompat,
    val mediaService: MediaBrowserServiceCompat,
    val scope: CoroutineScope
) {
    val connector = MediaSessionConnector(mediaSession).apply {
        val queueNavigator = PlaybackActionsProvider(mediaSession)
        // Replaces the old navigator among the command receivers, never holding it twice.
        setQueueNavigator(queueNavigator)
    }

    /**
     * Written by both the notification listener and PlayerListener; it is true only between a
     * startForeground call and the next stopForeground.
     */
    var foregroundStarted = false
    val notifier = MediaNotificationManager(
        mediaService,
        scope,
        mediaSession.sessionToken,
        object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, started: Boolean) {
                // Only posts flagged as started promote the service, and only while it is not
                // already in the foreground.
                if (!started) return
                if (foregroundStarted) return
                // The service is started through an intent before startForeground is called on it.
                ContextCompat.startForegroundService(
                    mediaService.applicationContext,
                    Intent(mediaService, mediaService.javaClass)
                )
                mediaService.startForeground(notificationId, notification)
                foregroundStarted = true
            }

            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                // Once the notification is gone, the service leaves the foreground, clears the
                // flag and stops itself.
                mediaService.stopForeground(true)
                foregroundStarted = false
                mediaService.stopSelf()
            }
        }
    )

    /**
     * Switches to Main before touching the connector and the player.
     */
    suspend fun connectPlayer(player: Player) = withContext(Dispatchers.Main) {
        connector.also {
            it.setPlayer(player)
        }
        val listener = PlayerListener(this@MediaSessionBinder, player)
        player.addListener(listener)
        // Keeps the listener attached until the binder's scope is cancelled
        scope.launch {
            try {
                awaitCancellation()
            } finally {
                player.removeListener(listener)
            }
        }
    }

    /**
     * Takes the player away from the notification manager and clears the repository; the connector
     * keeps its player.
     */
    fun reset() {
        notifier.notificationManager.setPlayer(null)
        mediaItemRepository.clear()
    }

    private class PlayerListener(
        private val binder: MediaSessionBinder,
        private val player: Player
    ) : Player.Listener {
        /**
         * Stays false through the initial idle state, so the notification is not cleared before
         * anything has played.
         */
        private var hasPlayed = false

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            if (playbackState == Player.STATE_IDLE) {
                if (hasPlayed)
                    binder.notifier.notificationManager.setPlayer(null)
            } else {
                hasPlayed = true
                binder.notifier.notificationManager.setPlayer(player)
                // When the player is ready but paused, the service leaves the foreground but keeps
                // the notification, and the flag is reset so a later started post promotes the
                // service again.
                if (playbackState == Player.STATE_READY && !playWhenReady) {
                    binder.mediaService.stopForeground(false)
                    binder.foregroundStarted = false
                }
            }
        }
    }
}
