/*
 * Property that wraps a consent id string under PropertyKey.ConsentId.
 */
package app.events2

class ConsentIdProperty(val consentId: String) : AnalyticsProperty<String>(PropertyKey.ConsentId)
