package app.login.navigation

import app.subscription.UserState
import kotlinx.coroutines.flow.StateFlow

interface UserStateController {
    /**
     * Updates, stores, and tracks necessary activities after updating some values concerning the user's state.
     */
    suspend fun refreshTokens(accessToken: String?)

    fun setSubscriptionToken(subscriptionToken: String?)

    /**
     * When the subscription is inactive, this refreshes it first, then returns the stored token.
     */
    suspend fun getValidSubscriptionToken(): String?

    suspend fun syncSubscriptions()

    fun getLoginState(): StateFlow<UserState>
}
