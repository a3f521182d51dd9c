/*
 * Holds one active subscription's product id, which may be null or absent.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveSubscription(val productId: String?)
