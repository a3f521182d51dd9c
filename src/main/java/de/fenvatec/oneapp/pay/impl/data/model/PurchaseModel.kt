/*
 * One purchase record with type, skus list and purchaseToken, all non-nullable.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseModel(
    val type: String,
    val skus: List<String>,
    val purchaseToken: String,
)
