/*
 * Holds the region and language pair of an offer page; both are required.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageLocale(
    val region: String,
    val language: String
)
