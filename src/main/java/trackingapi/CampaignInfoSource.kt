package trackingapi

import app.events2.CampaignInfo
import kotlinx.coroutines.flow.MutableStateFlow

/** The campaign the install was attributed to; null until an attribution arrives. */
object CampaignInfoSource {
    val campaignInfo = MutableStateFlow<CampaignInfo?>(null)
}
