/*
 * Event for an expanded gallery, recording a count and the button name.
 */
package app.events2

data class GalleryExpandedEvent(
    val count: Long,
    val buttonName: String
) : Event(EventType.GalleryExpanded)
