/*
 * Share click on rating screen 1 that carries an unrestricted star count and overrides toString.
 */
package app.events2

data class Rating1ScreenShareClickedEvent(val stars: Int) : Event(AnalyticsEvent.Rating1ScreenShareClicked) {
    override fun toString(): String = "Rating1ScreenClickedEvent(stars=$stars)"
}
