/*
 * Reports a search click, recording the NavigationTarget page it happened on.
 */
package app.events2

data class SearchClickedEvent(
    val page: NavigationTarget
) : Event(AnalyticsEvent.SearchClicked)
