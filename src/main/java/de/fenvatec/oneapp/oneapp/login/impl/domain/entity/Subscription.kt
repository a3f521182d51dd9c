/*
 * Pairs an optional subscription token with the required subscription details.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Subscription(
	val subscriptionToken: String?,
	val subscriptionInformation: SubscriptionInformation,
)
