package app.presentation2

import app.events2.DarkModeProperty
import tracking.TrackingModule

/**
 * Leitet das Ergebnis 'isDarkMode' als [DarkModeProperty] an den
 * bereitgestellten Kollektor [collector] weiter
 */
class DarkModeObserverContinuation(private val collector: TrackingModule) {

    /**
     * Tracks one DarkModeProperty per call; repeated identical values are not filtered.
     */
    suspend operator fun invoke(isDarkMode: Boolean) {
        collector.track(DarkModeProperty(isDarkMode))
    }
}
