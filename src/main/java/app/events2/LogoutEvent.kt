/*
 * Logout event whose method and action default to "sso" and "logout".
 */
package app.events2

data class LogoutEvent(
    val method: String = "sso",
    val action: String = "logout"
) : Event(EventType.Login)
