/*
 * Contract for fetching a Subscription remotely from optional purchases, subscription token and
 * user id, returned as an Outcome.
 */
package app.subscription.domain

import app.content.Outcome
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel

interface SubscriptionRemoteSource {
    suspend fun fetchSubscription(
        purchases: List<PurchaseModel>?,
        subscriptionToken: String?,
        userId: String?,
    ): Outcome<Subscription>
}
