package app.media.notification

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import bu.d0_2
import bu.r0_2
import com.google.android.exoplayer2.w_2
import de.schwabo.newsapp.R
import app.util.u
import app.util.y
import na.g_2
import pa.g0_2
import pa.u_2

/**
 * Owns the audio playback notification bound to the given media session.
 */
class MediaNotificationManager(
    private val context: Context,
    private val scope: d0_2,
    sessionToken: MediaSessionCompat.Token,
    listener: g_2.e_2,
) {

    private val controller = MediaControllerCompat(context, sessionToken)

    /**
     * The channel is set up before the manager is built, so it exists before anything is posted on
     * it.
     */
    val notificationManager: g_2 = run {
        u_2.a(
            context, CHANNEL_ID,
            R.string.audio_notification_channel_name,
            R.string.audio_notification_channel_description,
            IMPORTANCE_LOW,
        )
        g_2(
            context, CHANNEL_ID, NOTIFICATION_ID,
            DescriptionAdapter(controller),
            listener,
            R.drawable.exo_notification_small_icon,
            R.drawable.exo_notification_play,
            R.drawable.exo_notification_pause,
            R.drawable.exo_notification_stop,
            R.drawable.exo_notification_rewind,
            R.drawable.exo_notification_fastforward,
            R.drawable.exo_notification_previous,
            R.drawable.exo_notification_next,
        ).apply {
            // Only refresh a started notification when the session token or small icon actually changes
            if (!g0_2.a(u, sessionToken)) {
                u = sessionToken
                if (s) {
                    b()
                }
            }
            if (C != R.drawable.exo_notification_small_icon) {
                C = R.drawable.exo_notification_small_icon
                if (s) {
                    b()
                }
            }
        }
    }

    private inner class DescriptionAdapter(
        private val controller: MediaControllerCompat,
    ) : g_2.c_2 {

        private var lastIconUri: Uri? = null

        private var lastIcon: Bitmap? = null

        /**
         * Falls back to the controller's metadata when the player gives no value.
         */
        override fun b(player: w_2): CharSequence =
            (player.l()?.K?.H ?: controller.a().b().I).toString()

        override fun a(player: w_2): PendingIntent? =
            controller.a.a.sessionActivity

        /**
         * Falls back to the controller's metadata when the player gives no value.
         */
        override fun d(player: w_2): CharSequence =
            (player.l()?.K?.M ?: controller.a().b().J).toString()

        override fun e(
            player: w_2,
            callback: g_2.a_2,
        ): Bitmap? {
            val iconUri = player.l()?.K?.S ?: controller.a().b().M
            // The cache is reused only when the URI is unchanged and a bitmap was actually loaded.
            // A null URI counts as a key too.
            if (lastIconUri == iconUri && lastIcon != null) return lastIcon
            lastIconUri = iconUri

            val uri = iconUri
            scope.u {
                val bitmap = uri?.let { loadBitmap(it) }
                // A failed load or a null URI sets lastIcon to null, so the next call tries the
                // load again.
                lastIcon = bitmap
                // Hand the loaded bitmap to the notification's handler so the notification is redrawn
                lastIcon?.let { notificationManager.g.obtainMessage(1, callback.a, -1, it).sendToTarget() }
            }
            // Usually returns the previous bitmap, which may belong to another URI, or null. The
            // new one arrives later through the handler message.
            return lastIcon
        }

        override fun c() {
        }

        /**
         * Any Throwable becomes null, so a failed load never reaches the notification.
         */
        private suspend fun loadBitmap(uri: Uri): Bitmap? = y(r0_2.c) {
            try {
                val request = com.bumptech.glide.b_2.e(context)
                    .e()
                    .x(uri)
                val target = p7.g_2<Bitmap>()
                request.w(target, target, t7.e_2.b)
                target.get()
            } catch (t: Throwable) {
                null
            }
        }
    }

    private companion object {
        const val CHANNEL_ID = "de.fenvatec.oneapp.audio"
        const val NOTIFICATION_ID = 19050
        const val IMPORTANCE_LOW = 2
    }
}
