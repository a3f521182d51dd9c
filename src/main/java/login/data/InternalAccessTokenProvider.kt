/*
 * Declares access token and auth state as observable flows, plus a suspending fetch and a setter.
 */
package login.data

import kotlinx.coroutines.flow.Flow
import net.openid.appauth.AuthState

interface InternalAccessTokenProvider {
    fun getAccessTokenFlow(): Flow<String?>
    suspend fun getAccessToken(): String?

    fun getAuthStateFlow(): Flow<AuthState?>

    suspend fun setAccessToken(accessToken: String?)
}
