/*
 * Context extensions for notifications: checking whether notifications or one channel are enabled,
 * opening the system notification settings, and syncing the app's notification channels with a
 * given list. The channel functions branch on API level 26, where notification channels exist.
 * Below it, a channel check falls back to the app-wide switch and replaceNotificationChannels does
 * nothing.
 */
package app.notification2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import app.notification.NotificationChannel2

fun Context.isNotificationsEnabled(): Boolean {
    return NotificationManagerCompat.from(this).areNotificationsEnabled()
}

fun Context.isChannelEnabled(channelId: String): Boolean {
    // Without channels, the app-wide notification setting is the only answer.
    if (Build.VERSION.SDK_INT < 26) return isNotificationsEnabled()

    val manager = NotificationManagerCompat.from(this)
    val notificationChannel = if (Build.VERSION.SDK_INT < 26) {
        null as NotificationChannel?
    } else {
        manager.getNotificationChannel(channelId)
    }

    // If the system has no channel for channelId, the result depends only on the app-wide setting;
    // a channel the user set to IMPORTANCE_NONE returns false even when app notifications are on.
    return isNotificationsEnabled() && (notificationChannel == null || notificationChannel.importance != NotificationManagerCompat.IMPORTANCE_NONE)
}

fun Context.openNotificationSettings(channelId: String?) {
    // On API 26 and up, a non-null channelId opens that channel's settings page and null opens the
    // app's page; older versions get the app page with string extras for the package name and uid.
    val intent = if (Build.VERSION.SDK_INT >= 26) {
        when (channelId) {
            null -> Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            }
            else -> Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS).apply {
                putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            }
        }
    } else {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
            putExtra("app_package", packageName)
            putExtra("app_uid", applicationInfo.uid)
        }
    }

    // Needed because the receiver may be a non-Activity Context, which cannot start an activity
    // without a new task.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

/**
 * Makes the system channel set match the list: channels whose id matches no list item's
 * id.toString() are deleted, then every list item is created with IMPORTANCE_HIGH. Existing {a, b}
 * with a list of {b, c} deletes a and creates b and c.
 */
fun Context.replaceNotificationChannels(notificationChannels: List<NotificationChannel2>) {
    if (Build.VERSION.SDK_INT >= 26) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val mutableList = ArrayList<NotificationChannel>()

        // Collect the existing channels that are not in the given list
        for (notificationChannel in notificationManager.notificationChannels) {
            var isObsolete = true
            for (notificationChannel2 in notificationChannels) {
                if (notificationChannel.id == notificationChannel2.id.toString()) {
                    isObsolete = false
                    break
                }
            }

            if (isObsolete) {
                mutableList.add(notificationChannel)
            }
        }

        // Deletion happens only after the whole scan, so the channels are not removed while the
        // system's channel list is still being walked.
        val iterator = mutableList.iterator()

        while (iterator.hasNext()) {
            val notificationChannel2 = iterator.next()
            notificationManager.deleteNotificationChannel(notificationChannel2.id)
        }

        val channelIterator = notificationChannels.iterator()

        while (channelIterator.hasNext()) {
            val notificationChannel2 = channelIterator.next()
            if (Build.VERSION.SDK_INT >= 26) {
                val notificationChannel3 = NotificationChannel(
                    notificationChannel2.id.toString(),
                    notificationChannel2.name,
                    NotificationManagerCompat.IMPORTANCE_HIGH
                )
                // Name and description come from the list item, and the channel id is its id
                // converted with toString.
                notificationChannel3.description = notificationChannel2.description

                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .createNotificationChannel(notificationChannel3)
            }
        }
    }
}
