/*
 * Reports how many items a list deletion removed, with its list type.
 */
package app.events2

data class ForMeListDeletedEvent(
    val deletedQuantity: Int,
    val docType: String? = "gelesen"
) : Event(AnalyticsEvent.ForMeListDeleted)
