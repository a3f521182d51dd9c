/*
 * Reports which navigation button was clicked, identified by its name string.
 */
package app.events2

data class ForMeNavigationClickedEvent(
    val buttonName: String
) : Event(AnalyticsEvent.ForMeNavigationClicked)
