/*
 * Declares loading a subscription from purchase models and clearing its cached copy.
 */
package app.subscription2

import app.content.Outcome
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription

interface SubscriptionRepository {

    suspend fun getSubscription(
        cookies: List<PurchaseModel>,
    ): Outcome<Subscription>

    suspend fun clearCache()
}
