package app.subscription2

import app.content.Outcome
import app.cookies.Cookie
import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription

interface SubscriptionRepository {

    /**
     * The result may come from the local cache when a fetch yields no value.
     */
    suspend fun getSubscription(
        cookies: List<Cookie>,
    ): Outcome<Subscription>

    suspend fun clearCache()
}
