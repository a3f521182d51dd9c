package app.events2

/**
 * Reports a settings button click, identifying the button by a nullable Int.
 */
data class SettingsBtnClickedEvent(
    val buttonName: Int?
) : Event(AnalyticsEvent.SettingsBtnClicked)
