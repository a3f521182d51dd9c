package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass

/**
 * Defines the push channel config object.
 *
 * @property availableChannels A list of all available channels for push topics.
 * @property defaultChannelIds A list of channel IDs that should be enabled by default.
 */
@JsonClass(generateAdapter = true)
data class ApiPushConfig constructor(
    val availableChannels: List<ApiPushChannel>,
    val defaultChannelIds: List<Long>,
    val appId: ApiPushAppIdWrapper,
)
