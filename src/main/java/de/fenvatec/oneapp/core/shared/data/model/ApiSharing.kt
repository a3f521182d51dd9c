/*
 * Holds three required strings, subject, body and webUrl, read from JSON.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSharing(val subject: String, val body: String, val webUrl: String)
