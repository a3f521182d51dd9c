// Stand-in for the Sourcepoint consent SDK (com.sourcepoint.cmplibrary, not served here): campaign kinds.
package com.sourcepoint.cmplibrary.exception

enum class CampaignType { GDPR, CCPA, USNAT }
