/*
 * Contract for the account session: plain calls query or change login and subscription status,
 * suspend calls refresh tokens, sync subscriptions and read the user id, and getSubscriptionStates
 * streams UserState.
 */
package login

import app.content.AuthStatus
import app.subscription.UserState
import kotlinx.coroutines.flow.Flow

interface LoginRepository {

    fun setUserId(userId: String)
    fun login(email: String? = null): Boolean
    suspend fun refreshTokens(userId: String?)
    suspend fun syncSubscriptions()
    fun logout(): Boolean
    fun isLoggedIn(): Boolean
    fun hasActiveSubscriptions(): Boolean
    fun getSubscriptionStates(): Flow<UserState>
    suspend fun getUserId(): String

    fun hasAccessTo(authStatus: AuthStatus): Boolean

}
