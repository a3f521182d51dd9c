/*
 * Event for a font size change; entry point defaults to null.
 */
package app.events2

data class SettingsFontSizeChangedEvent(
    val entryPoint: String? = null,
    val fontSize: String?
) : Event(EventType.SettingsFontSizeChanged)
