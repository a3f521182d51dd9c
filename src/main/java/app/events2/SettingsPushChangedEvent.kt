/*
 * Event for a push setting change: the channel and whether it's activated.
 */
package app.events2

data class SettingsPushChangedEvent(
    val activated: Boolean,
    val pushChannel: String
) : Event(EventType.SettingsPushChanged)
