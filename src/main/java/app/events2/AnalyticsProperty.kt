/*
 * Sealed base for user properties; each subclass fixes its PropertyKey and its value type T.
 */
package app.events2

sealed class AnalyticsProperty<T>(val property: PropertyKey)
