/*
 * Wraps a nullable string as the LastSubscription analytics property.
 */
package app.events2

class LastSubscriptionEvent(val value: String?) : AnalyticsProperty<String>(PropertyType.LastSubscription)
