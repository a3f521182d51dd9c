/*
 * Holds the optional free-form tracking map of a displayed offer page.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageDisplayed(
    val trackingInfo: Map<String, Any>?
)
