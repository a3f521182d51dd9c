/*
 * A purchase's sku and token, both required non-null strings.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseItem(val sku: String, val purchaseToken: String)
