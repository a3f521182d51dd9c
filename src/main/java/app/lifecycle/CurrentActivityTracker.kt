/*
 * Tracks which activities are currently started by listening to application lifecycle callbacks,
 * and exposes one of them as the current activity. Entries are added on start and removed on stop,
 * and the map holds only weak keys.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.activity.CurrentActivityProvider
import java.util.WeakHashMap

class CurrentActivityTracker(
    application: Application
) : CurrentActivityProvider {

    /**
     * Weak keys let a destroyed activity that never reached onActivityStopped be collected instead
     * of being pinned here.
     */
    val activities = WeakHashMap<Activity, Boolean>()

    /**
     * WeakHashMap has no ordering, so when several activities are started at once, which one is
     * returned is not defined.
     */
    override fun currentActivity(): Activity? =
        activities
            .entries
            .firstOrNull { it.key != null && it.value }
            ?.key

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                activities[activity] = true
            }
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) {
                activities.remove(activity)
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

}
