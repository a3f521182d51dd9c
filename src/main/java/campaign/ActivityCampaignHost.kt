/*
 * Places campaign views in an Activity's content view by posting add, restore, remove and detach
 * tasks to it, so they run later rather than inline. The Activity is held weakly: once it is
 * collected, nothing is posted and the campaign factories return null. Registry records the ids of
 * shown views, and those ids drive restoring, flushing and the pending check.
 */
package campaign

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.dispatch.Dispatch
import campaignui.Campaign
import campaignui.CampaignImpl
import campaignui.CampaignRequest
import store.CampaignStore
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import viewtask.AddViewTask
import viewtask.RemoveViewTask

internal class ActivityCampaignHost(
    val activityRef: WeakReference<Activity>,
    val campaignStore: CampaignStore,
    val sessionId: Long,
) : CampaignHost {

    /**
     * Registry is a single object, so every host shares these ids. It is a set, so two views with
     * the same id count once.
     */
    object Registry {
        val visibleViewIds = mutableSetOf<Int>()
    }

    override fun attachView(view: View) {
        Registry.visibleViewIds.add(view.id)

        // Only a view without a parent is added. AddViewTask runs later, so the loop below cannot
        // yet find this view through it.
        if (view.parent == null) {
            getContentView()?.let { contentView ->
                contentView.post(AddViewTask(view, contentView, 1))
            }
        }

        // Every other tracked view that is already in the content view gets a RestoreViewTask, and
        // the attached view itself is skipped.
        Registry.visibleViewIds.toList().forEach { viewId ->
            val inactiveView = getContentView()?.findViewById<View>(viewId) ?: return@forEach
            if (view != inactiveView) {
                getContentView()?.let { contentView ->
                    contentView.post(
                        RestoreViewTask(
                            parent = contentView,
                            view = inactiveView,
                            viewId = viewId,
                        )
                    )
                }
            }
        }
    }

    /**
     * The id is dropped even when the Activity is gone and nothing is posted.
     */
    override fun removeView(view: View) {
        Registry.visibleViewIds.remove(view.id)
        getContentView()?.let { contentView ->
            contentView.post(RemoveViewTask(contentView, view, 1))
        }
    }

    override fun hasPendingViews(): Boolean {
        return Registry.visibleViewIds.isNotEmpty()
    }

    /**
     * Posts a DetachViewTask for each tracked view still found, then clears every id at once,
     * before those tasks run.
     */
    override fun flushPending() {
        Registry.visibleViewIds.toList().forEach { viewId ->
            val view = getContentView()?.findViewById<View>(viewId) ?: return@forEach

            getContentView()?.let { contentView ->
                contentView.post(DetachViewTask(
                    parent = contentView,
                    view = view,
                ))
            }
        }
        Registry.visibleViewIds.clear()
    }

    /**
     * Same as createCampaign, except it uses the caller's queue instead of a fresh empty
     * LinkedList.
     */
    override fun createCampaignWithQueue(
        lib: Dispatch,
        listener: Dispatch.Listener,
        campaignQueue: Queue<CampaignRequest>
    ): Campaign? {
        val activity = activityRef.get() ?: return null
        return CampaignImpl(
            activity = activity,
            listener = listener,
            campaignStore = campaignStore,
            log = lib.logger,
            sessionId = sessionId,
            threadDispatcher = lib.threadDispatcher,
            campaignQueue = campaignQueue,
        )
    }

    override fun createCampaign(lib: Dispatch, listener: Dispatch.Listener): Campaign? {
        val activity = activityRef.get() ?: return null
        return CampaignImpl(
            activity = activity,
            listener = listener,
            campaignStore = campaignStore,
            log = lib.logger,
            sessionId = sessionId,
            threadDispatcher = lib.threadDispatcher,
            campaignQueue = LinkedList(),
        )
    }

    /**
     * Returns null once the Activity is collected, which is why callers fetch it again on every
     * use.
     */
    fun getContentView(): ViewGroup? {
        val activity = activityRef.get() ?: return null
        return activity.findViewById(android.R.id.content)
    }
}
