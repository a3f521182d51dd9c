/*
 * Wrapper holding the required, non-nullable list of PurchaseModel entries.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseListModel(
    val purchases: List<PurchaseModel>,
)
