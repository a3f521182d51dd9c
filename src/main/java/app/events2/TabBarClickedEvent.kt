/*
 * Event for a tab bar click, recording button, user position and action.
 */
package app.events2

data class TabBarClickedEvent(
    val buttonName: String?,
    val userPosition: String?,
    val tabBarAction: UiAction.TabBarAction
) : Event(EventType.TabBarClicked)
