package de.fenvatec.oneapp.core.config.impl.data.source.model

import lg.JsonClass

/**
 * propertyName alone is nullable. The other three properties always hold values.
 */
@JsonClass(generateAdapter = true)
internal data class ApiSourcePoint(
    val privacyManagerId: String,
    val accountId: Int,
    val propertyName: String?,
    val vendors: ApiSourcePointVendors
)
