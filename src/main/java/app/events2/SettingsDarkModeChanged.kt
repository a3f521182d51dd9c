/*
 * Event for a dark mode setting change, recording the new mode.
 */
package app.events2

data class SettingsDarkModeChanged(
    val darkMode: String?
) : Event(EventType.SettingsDarkModeChanged)
