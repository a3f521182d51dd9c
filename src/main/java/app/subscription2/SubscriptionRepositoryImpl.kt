/*
 * Loads a subscription by combining a stored copy with a remote fetch. The stored token and email
 * go into the request. A fetched value replaces the stored one. The stored copy is returned when
 * the fetch yields no value.
 */
package app.subscription2

import app.content.Outcome
import app.content.valueOrNull
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import app.subscription.domain.SubscriptionRemoteSource
import app.subscription.domain.SubscriptionStore
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription

class SubscriptionRepositoryImpl(
    private val remoteSubscriptionDataSource: SubscriptionRemoteSource,
    private val localSubscriptionDataSource: SubscriptionStore,
) : SubscriptionRepository {


    override suspend fun getSubscription(
        cookies: List<PurchaseModel>,
    ): Outcome<Subscription> {
        // With nothing stored, the remote source gets null for both token and user id.
        val cachedSubscription = localSubscriptionDataSource.getSubscription()
        val subscriptionToken = cachedSubscription?.subscriptionToken
        val email = cachedSubscription?.subscriptionInformation?.userEmail
        val result = remoteSubscriptionDataSource.fetchSubscription(
            purchases = cookies,
            subscriptionToken = subscriptionToken,
            userId = email,
        )


        // Only persist if we got non-null success
        result.valueOrNull()?.let { fetched ->
            localSubscriptionDataSource.saveSubscription(
                subscription = fetched,
            )
        }

        // For example, if the fetch fails and a subscription is stored, a Success of the stored
        // copy is returned. If nothing is stored, the failed outcome passes through unchanged.
        return if (result.valueOrNull() == null && cachedSubscription != null) {
            // Fallback to cache if no value was fetched
            app.content.Success(cachedSubscription)
        } else {
            // Propagate the outcome
            result

        }
    }

    /**
     * Only the local store is cleared, and the remote source is not called.
     */
    override suspend fun clearCache() {
        localSubscriptionDataSource.clear()
    }
}
