/*
 * Wraps the Android ApiCredentials that Moshi reads from the required android key.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiPlatformCredentials(
    val android: ApiCredentials
)
