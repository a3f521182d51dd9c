package app.push.data2

import app.push4.PushRegistration
import de.fenvatec.oneapp.oneapp.push.impl.data.source.model.ApiPushRegistrationRequest

/** The request body the push server takes; the FCM token identifies the device. */
internal fun PushRegistration.toPushRegistrationRequest() = ApiPushRegistrationRequest(
    appId = appId,
    channelIds = channelIds.map { it.value },
    deviceId = token,
    platformVersion = platformVersion,
    platformName = platformName,
    appVersion = appVersion,
    browserVersion = browserVersion,
    browserType = browserType,
)
