/*
 * Holds user and subscription status; only hasActiveSubscription and activeSubscriptions are
 * required by their types.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionInformation(
	val userId: String?,
	val userEmail: String?,
	val lastSubscription: String?,
	val hasActiveSubscription: Boolean,
	val activeSubscriptions: List<ActiveSubscription>,
)
