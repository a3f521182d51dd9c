/*
 * Lists the four authentication outcomes a caller can branch on.
 */
package app.content

enum class AuthStatus {
    InvalidToken,
    LoginError,
    ExpiredToken,
    Ok,
}
