/*
 * Offer page data: three strings, a locale and a product list, none nullable.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiOfferPageParams(
    val publication: String,
    val contentId: String,
    val channel: String,
    val locale: ApiOfferPageLocale,
    val products: List<ApiOfferPageProduct>,
)
