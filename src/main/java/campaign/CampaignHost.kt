/*
 * Contract for a campaign host: it keeps track of the views it shows through attach, remove, a
 * pending check and a flush, and it has factories whose Campaign may be null.
 */
package campaign

import android.view.View
import app.dispatch.Dispatch
import campaignui.Campaign
import campaignui.CampaignRequest
import java.util.Queue

internal interface CampaignHost {
    fun attachView(view: View)
    fun removeView(view: View)
    fun hasPendingViews(): Boolean
    fun flushPending()
    fun createCampaignWithQueue(
        lib: Dispatch,
        listener: Dispatch.Listener,
        campaignQueue: Queue<CampaignRequest>,
    ): Campaign?

    fun createCampaign(lib: Dispatch, listener: Dispatch.Listener): Campaign?
}
