package app.subscription.domain

import app.content.Outcome
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription
import purchase.PurchaseToken

interface SubscriptionRemoteSource {
    /**
     * Sends all purchase tokens together and yields one Subscription wrapped in Outcome.
     */
    suspend fun fetchSubscription(
        tokenIds: List<PurchaseToken>,
        appSource: String,
        appVersion: String,
    ): Outcome<Subscription>
}
