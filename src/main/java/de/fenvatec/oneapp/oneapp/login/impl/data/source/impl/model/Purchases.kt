/*
 * Separates in-app purchases from subscriptions; inApp maps to the JSON key inapp.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Purchases(
    @Json(name = "inapp")
    val inApp: List<PurchaseItem>,
    val subs: List<PurchaseItem>
)
