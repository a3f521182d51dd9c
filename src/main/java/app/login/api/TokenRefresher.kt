/*
 * Declares a suspending refresh of a token string, with a retry flag.
 */
package app.login.api

interface TokenRefresher {

    suspend fun refreshToken(token: String, retry: Boolean)
}
