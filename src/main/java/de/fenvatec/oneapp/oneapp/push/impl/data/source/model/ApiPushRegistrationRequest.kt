package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass

/**
 * Defines push registration request for a specific device.
 *
 * @property appId The app ID that is associated with this app.
 * @property channelIds A list of channel IDs one wants to receive pushes for.
 * @property deviceId The unique device ID of this device.
 * @property platformVersion The version of the platform
 * @property platformName The name of the platform
 * @property appVersion The app version
 * @property browserType The browser type
 * @property browserVersion The browser version
 */
@JsonClass(generateAdapter = true)
data class ApiPushRegistrationRequest constructor(
    val appId: Long,
    val channelIds: List<Long>,
    val deviceId: String,
    val platformVersion: String,
    val platformName: String,

    val appVersion: String,
    val browserVersion: Int,
    val browserType: String,
)
