/*
 * Campaign details event carrying campaign, source, medium and term as non-null strings.
 */
package app.events2

data class CampaignDetailsEvent(
    val campaign : String,
    val source: String,
    val medium: String,
    val term: String
) : Event(AnalyticsEvent.CampaignDetails)
