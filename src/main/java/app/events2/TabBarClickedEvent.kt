package app.events2

/**
 * tabBarAction is required and non-null, while both string fields may be null.
 */
data class TabBarClickedEvent(
    val buttonName: String?,
    val userPosition: String?,
    val tabBarAction: EventAction.TabBarAction
) : Event(EventType.TabBarClicked)
