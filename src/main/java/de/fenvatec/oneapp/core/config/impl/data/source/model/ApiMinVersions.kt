/*
 * Wraps the minimum Android app version, kept as a required string.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiMinVersions(
    val android: String
)
