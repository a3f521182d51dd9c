/*
 * Property that wraps a user id string under PropertyKey.UserId.
 */
package app.events2

class UserIdProperty(val userId: String) : AnalyticsProperty<String>(PropertyKey.UserId)
