/*
 * Holds four campaign attribution strings and wraps each one in a property object at construction.
 */
package app.events2

data class CampaignInfo(
    val adGroup: String,
    val network: String,
    val campaign: String,
    val creative: String
) {
    /**
     * These are body properties, so the data class's equals, hashCode and copy use only the four
     * constructor strings.
     */
    val adGroupProperty = AdGroupEvent(adGroup)
    val networkProperty = NetworkEvent(network)
    val campaignProperty = CampaignProperty(campaign)
    val creativeProperty = CreativeProperty(creative)

    override fun toString(): String =
        "CampaignDetails(adGroup=$adGroup, network=$network, campaign=$campaign, creative=$creative)"
}
