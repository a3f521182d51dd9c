/*
 * Holds the optional Android and iOS ad unit id strings of an ad.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAdUnitIds(
    val android: String?,
    val ios: String?
)
