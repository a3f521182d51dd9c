/*
 * JSON shape carrying nothing but an optional trackingInfo map.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageNativeRestore(
    val trackingInfo: Map<String, Any>?,
)
