/*
 * A package name with its purchases, both required in JSON.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PurchaseList(val packageName: String, val purchases: Purchases)
