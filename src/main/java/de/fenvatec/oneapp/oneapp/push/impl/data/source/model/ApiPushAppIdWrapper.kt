package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonClass

/**
 * The push app id per platform; only the Android one is read.
 */
@JsonClass(generateAdapter = true)
data class ApiPushAppIdWrapper constructor(
    val android: Long,
)
