/*
 * Describes a user's subscription state: nullable id, email, last subscription and active list,
 * plus a required hasActiveSubscription flag JSON must supply.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiSubscriptionInformation(val userId: String?,
                                               val userEmail: String?,
                                               val lastSubscription: String?,
                                               val hasActiveSubscription: Boolean,
                                               val activeSubscriptions: List<ApiActiveSubscription>?)
