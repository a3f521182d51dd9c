/*
 * Login event whose method and action default to "sso" and "login".
 */
package app.events2

data class LoginEvent(
    val method: String = "sso",
    val action: String = "login"
) : Event(EventType.Login)
