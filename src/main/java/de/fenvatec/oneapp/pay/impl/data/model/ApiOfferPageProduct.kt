/*
 * Product entry with required productId, price and currencyCode, plus optional offerId and
 * introductory data.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageProduct(
    val productId: String,
    val offerId: String?,
    val price: Float,
    val currencyCode: String,
    val introductory: ApiOfferPageIntroductory?,
)
