package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass

/**
 * Defines a push channel.
 *
 * @property id The unique id of the channel.
 * @property name The name of the channel.
 * @property description The description of the channel.
 */
@JsonClass(generateAdapter = true)
data class ApiPushChannel constructor(
    val id: Long,
    val name: String,
    val description: String?,
)
