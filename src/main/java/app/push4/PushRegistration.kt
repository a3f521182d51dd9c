/*
 * Holds an app's push token along with its notification channels and platform and app version
 * details.
 */
package app.push4

import android.os.Build
import app.notification.NotificationChannelId

/**
 * browserVersion defaults to the device's Android API level.
 */
data class PushRegistration(
    val appId: Long,
    val channelIds: Set<NotificationChannelId>,
    val token: String,
    val platformVersion: String,
    val platformName: String,
    val appVersion: String,
    val browserVersion: Int = Build.VERSION.SDK_INT,
    val browserType: String,
)
