package app.config2

/**
 * Constants are lowercase, and Enum.valueOf is case-sensitive, so renaming changes matched names.
 */
enum class LoginType {
    keycloak,
    mhsid
}
