/*
 * Defines the JSON body for a subscription request. Every field except purchaseList has a default,
 * and purchaseList is sent under the JSON name iapList.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionRequestBody(
    val appOrigin: String = "android_app",
    val accessToken: String? = null,
    val subscriptionToken: String? = null,
    val accessTokenExpirationDate: Long? = null,
    val refreshToken: String? = null,
    @Json(name = "iapList")
    val purchaseList: PurchaseList?,
)
