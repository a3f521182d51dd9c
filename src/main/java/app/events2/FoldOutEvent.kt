/*
 * Reports that a group was expanded, with its page kind and title.
 */
package app.events2

data class FoldOutEvent(
    val docType: DocType?,
    val group: String?,
    val groupTitle: String?
) : Event(AnalyticsEvent.FoldOut)
