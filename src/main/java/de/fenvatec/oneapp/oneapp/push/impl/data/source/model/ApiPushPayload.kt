package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

/**
 * Represents a push payload.
 *
 * @property pushChannelIds The list of channels this push is associated with.
 */
@JsonClass(generateAdapter = true)
data class ApiPushPayload constructor(
    val pushChannelIds: List<Long>,
    val title: String?,
    val body: String,
    val image: String?,
    val reference: ApiReference?,
    val tracking: ApiTracking?,
)
