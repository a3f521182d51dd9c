/*
 * Reports whether the user is logged in, as the LoginStatus analytics property.
 */
package app.events2

class LoginStatusEvent(val loggedIn: Boolean) : AnalyticsProperty<Boolean>(PropertyType.LoginStatus)
