/*
 * Fixed values, push or organic, for the SessionSource analytics property.
 */
package app.events2

sealed class SessionSource(
    val value: String
) : AnalyticsProperty<String>(PropertyKey.SessionSource) {
    object PushSource : SessionSource(value = "push")
    object OrganicSource : SessionSource(value = "organic")
}
