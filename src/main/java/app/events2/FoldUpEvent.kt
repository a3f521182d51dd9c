/*
 * Reports that a group was collapsed, with its page kind and title.
 */
package app.events2

data class FoldUpEvent(
    val docType: DocType?,
    val group: String?,
    val groupTitle: String?
) : Event(AnalyticsEvent.FoldUp)
