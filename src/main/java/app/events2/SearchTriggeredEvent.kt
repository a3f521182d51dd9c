/*
 * Reports a submitted search with its query, which may be null.
 */
package app.events2

data class SearchTriggeredEvent(
    val query: String?
) : Event(AnalyticsEvent.SearchTriggered)
