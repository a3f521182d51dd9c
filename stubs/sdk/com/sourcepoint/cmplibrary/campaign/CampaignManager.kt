// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): what the
// SDK's campaign manager tells about the account it runs for.
package com.sourcepoint.cmplibrary.campaign

import com.sourcepoint.cmplibrary.creation.SpConfig

interface CampaignManager {
    val spConfig: SpConfig
}
