/*
 * Assembles a push registration from the app id, channel ids and token plus app metadata. The app
 * name goes into browserType and the current app version into appVersion as a string.
 */
package app.push.data

import android.os.Build
import app.config2.AppMetadata
import app.notification.NotificationChannelId
import app.push4.PushRegistration

internal class RegistrationCoroutine(
) {
    suspend operator fun invoke(
        initialUpdate: Boolean,
        pushAppId: Long,
        channelIds: Set<NotificationChannelId>,
        token: String,
        info: AppMetadata,
    ): PushRegistration {
        return PushRegistration(
            appId = pushAppId,
            channelIds = channelIds,
            token = token,
            platformVersion = "${PushRepositoryImpl.PLATFORM} ${Build.VERSION.SDK_INT}",
            platformName = PushRepositoryImpl.PLATFORM,
            appVersion = info.currentAppVersion.asString(),
            browserType = info.appName,
        )
    }
}
