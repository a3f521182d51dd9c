/*
 * Wraps a nullable string as the ActiveSubscription1 analytics property.
 */
package app.events2

class ActiveSubscription1Event(val value: String?) : AnalyticsProperty<String>(PropertyType.ActiveSubscription1)
