/*
 * Carries privacyManagerId, accountId, an optional propertyName and vendors, with a Moshi adapter
 * requested through JsonClass.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSourcePoint(
    val privacyManagerId: String,
    val accountId: Int,
    val propertyName: String?,
    val vendors: ApiSourcePointVendors
)
