/*
 * Wraps a nullable network string as the Network analytics property.
 */
package app.events2

class NetworkEvent(val network: String?) : AnalyticsProperty<String>(PropertyType.Network)
