/*
 * Holds one active subscription's store product id, which may be null.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiActiveSubscription(val appStoreProductId: String?)
