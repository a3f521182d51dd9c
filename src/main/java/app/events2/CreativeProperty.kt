/*
 * Property that wraps a creative string under PropertyKey.Creative.
 */
package app.events2

class CreativeProperty(val creative: String) : AnalyticsProperty<String>(PropertyKey.Creative)
