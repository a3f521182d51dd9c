/*
 * Event for a navbar click, with a button name that may be null.
 */
package app.events2

data class NavbarClickedEvent(
    val buttonName: String?
) : Event(EventType.NavBarClicked)
