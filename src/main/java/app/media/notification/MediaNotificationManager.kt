/*
 * Builds the ExoPlayer notification for a media session and supplies its title, text, tap intent
 * and artwork. Construction first creates a low-importance notification channel, then creates a
 * PlayerNotificationManager. Its DescriptionAdapter reads the player's current media item and
 * falls back to the session metadata seen through a MediaControllerCompat. Artwork is loaded with
 * Glide in the given coroutine scope, and only the last bitmap is cached with its URI. A late
 * result reaches the notification through the library's bitmap callback.
 */
package app.media.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.util.NotificationUtil
import com.google.android.exoplayer2.util.Util
import com.bumptech.glide.Glide
import de.schwabo.newsapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the audio playback notification bound to the given media session.
 */
class MediaNotificationManager(
    private val context: Context,
    private val scope: CoroutineScope,
    sessionToken: MediaSessionCompat.Token,
    listener: PlayerNotificationManager.NotificationListener,
) {

    /**
     * Declared before notificationManager, so it is already set when that initializer passes it to
     * the adapter.
     */
    private val controller = MediaControllerCompat(context, sessionToken)

    val notificationManager: PlayerNotificationManager = run {
        NotificationUtil.createNotificationChannel(
            context, CHANNEL_ID,
            R.string.audio_notification_channel_name,
            R.string.audio_notification_channel_description,
            IMPORTANCE_LOW,
        )
        object : PlayerNotificationManager(
            context, CHANNEL_ID, NOTIFICATION_ID,
            DescriptionAdapter(controller),
            listener, null,
            R.drawable.exo_notification_small_icon,
            R.drawable.exo_notification_play,
            R.drawable.exo_notification_pause,
            R.drawable.exo_notification_stop,
            R.drawable.exo_notification_rewind,
            R.drawable.exo_notification_fastforward,
            R.drawable.exo_notification_previous,
            R.drawable.exo_notification_next, null,
        ) {}.apply {
            // Only refresh a started notification when the session token or small icon actually changes
            setMediaSessionToken(sessionToken)
            setSmallIcon(R.drawable.exo_notification_small_icon)
        }
    }

    private inner class DescriptionAdapter(
        private val controller: MediaControllerCompat,
    ) : PlayerNotificationManager.MediaDescriptionAdapter {

        private var lastIconUri: Uri? = null

        private var lastIcon: Bitmap? = null

        override fun getCurrentContentTitle(player: Player): CharSequence =
            (player.currentMediaItem?.mediaMetadata?.title ?: controller.metadata?.description?.title ?: "").toString()

        override fun createCurrentContentIntent(player: Player): PendingIntent? =
            controller.sessionActivity

        override fun getCurrentContentText(player: Player): CharSequence =
            (player.currentMediaItem?.mediaMetadata?.subtitle ?: controller.metadata?.description?.subtitle ?: "").toString()

        override fun getCurrentLargeIcon(
            player: Player,
            callback: PlayerNotificationManager.BitmapCallback,
        ): Bitmap? {
            val iconUri = player.currentMediaItem?.mediaMetadata?.artworkUri ?: controller.metadata?.description?.iconUri
            // Reuses the cache only when the URI is unchanged and a bitmap is held. After a failed
            // or empty load lastIcon is null, so the same URI is fetched again on the next call.
            if (lastIconUri == iconUri && lastIcon != null) return lastIcon
            lastIconUri = iconUri

            val uri = iconUri
            scope.launch {
                val bitmap = uri?.let { loadBitmap(it) }
                // Drops the result if a later call recorded a different URI while this load ran,
                // so older artwork cannot overwrite newer artwork.
                if (lastIconUri != uri) return@launch
                lastIcon = bitmap
                // Hand the loaded bitmap to the notification's handler so the notification is redrawn
                lastIcon?.let { callback.onBitmap(it) }
            }
            // Returns at once with whatever was cached before. Until the callback delivers the new
            // bitmap, this may belong to the earlier URI or be null.
            return lastIcon
        }

        /**
         * Glide's submit().get() blocks, hence the IO dispatcher. Any Throwable from the request
         * becomes null, which leaves the notification without artwork.
         */
        private suspend fun loadBitmap(uri: Uri): Bitmap? = withContext(Dispatchers.IO) {
            try {
                val request = Glide.with(context)
                    .asBitmap()
                    .load(uri)
                val target = request.submit()
                target.get()
            } catch (t: Throwable) {
                null
            }
        }
    }

    private companion object {
        const val CHANNEL_ID = "de.fenvatec.oneapp.audio"
        const val NOTIFICATION_ID = 19050
        /**
         * Same value as the platform's NotificationManager.IMPORTANCE_LOW.
         */
        const val IMPORTANCE_LOW = 2
    }
}
