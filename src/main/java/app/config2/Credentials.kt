/*
 * Holds client id and secret, an optional login type and login and logout URLs; EMPTY has no login
 * type.
 */
package app.config2

data class Credentials(
    val clientId: String,
    val clientSecret: String,
    val loginType: LoginType?,
    val loginUrl: String,
    val logoutUrl: String,
) {
    companion object {
        val EMPTY = Credentials("", "", null, "", "")
    }
}
