package app.content

/**
 * Possible results of an authentication check; declaration order fixes each ordinal.
 */
internal enum class AuthStatus {
    InvalidToken,
    LoginError,
    ExpiredToken,
    Ok,
}
