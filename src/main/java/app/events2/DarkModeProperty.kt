/*
 * Property under PropertyKey.DarkMode that holds a Boolean rather than a String.
 */
package app.events2

class DarkModeProperty(val darkMode: Boolean) : AnalyticsProperty<Boolean>(PropertyKey.DarkMode)
