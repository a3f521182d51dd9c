/*
 * Holds a native purchase request: the chosen product plus optional tracking data.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageNativeBuy(
    val product: ApiOfferPageProduct,
    val trackingInfo: Map<String, Any>?
)
