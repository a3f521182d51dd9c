package app.push.data

import android.os.Build
import app.config2.AppMetadata
import app.push4.PushRegistration

internal class RegistrationCoroutine(
) {
    suspend operator fun invoke(
        initialUpdate: Boolean,
        pushAppId: Long,
        channelIds: Set<String>,
        token: String,
        info: AppMetadata,
    ): PushRegistration {
        return PushRegistration(
            pushAppId = pushAppId,
            channelIds = channelIds,
            pushToken = token,
            deviceModel = "${PushRepositoryImpl.PLATFORM} ${Build.VERSION.SDK_INT}",
            deviceOs = PushRepositoryImpl.PLATFORM,
            appVersion = info.currentAppVersion.asString(),
            appIdentifier = info.appName,
        )
    }
}
