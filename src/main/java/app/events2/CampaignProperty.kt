/*
 * Property that wraps a campaign string under PropertyKey.Campaign.
 */
package app.events2

class CampaignProperty(val campaign: String) : AnalyticsProperty<String>(PropertyKey.Campaign)
