/*
 * Pairs an optional subscription token with non-null subscription information, read from JSON.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSubscription(val subscriptionToken: String?,
                             val subscriptionInformation: ApiSubscriptionInformation)
