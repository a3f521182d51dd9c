package app.attribution

import app.events2.CampaignInfo
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.OnAttributionChangedListener
import trackingapi.CampaignInfoSource
import trackingapi.Tracker

/**
 * Hands each Adjust attribution of the given tracker on as the install's campaign (absent fields
 * as empty text); a null attribution changes nothing.
 */
class AttributionListener(private val tracker: Tracker) : OnAttributionChangedListener {
    override fun onAttributionChanged(attribution: AdjustAttribution?) {
        attribution ?: return
        CampaignInfoSource.campaignInfo.value = CampaignInfo(
            attribution.adgroup.orEmpty(),
            attribution.network.orEmpty(),
            attribution.campaign.orEmpty(),
            attribution.creative.orEmpty(),
        )
    }
}
