/*
 * Reports whether the user is subscribed, as the SubscriptionStatus analytics property.
 */
package app.events2

class SubscriptionStatusEvent(val subscribed: Boolean) : AnalyticsProperty<Boolean>(PropertyType.SubscriptionStatus)
