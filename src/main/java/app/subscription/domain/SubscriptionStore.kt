/*
 * Contract for reading, saving and clearing a stored Subscription; getSubscription may return
 * null.
 */
package app.subscription.domain

import de.fenvatec.oneapp.oneapp.login.impl.domain.entity.Subscription

interface SubscriptionStore {
    suspend fun getSubscription(): Subscription?
    suspend fun saveSubscription(subscription: Subscription)
    fun clear()
}
