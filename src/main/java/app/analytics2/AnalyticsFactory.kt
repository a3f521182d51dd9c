package app.analytics2

import android.content.Context
import app.analytics.AnalyticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Single definition for the [AnalyticsTracker], built from the Android [Context], the [FirebaseAnalytics]
 * instance and the given tracker configuration.
 */
class AnalyticsFactory(private val trackerFactory: AnalyticsTracker.Config) : (Scope, ParametersHolder) -> AnalyticsTracker {
    /**
     * The params holder is ignored, so callers cannot pass values in, and every tracker gets the
     * Koin-provided Context.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsTracker {
        val context = scope.androidContext()
        // getInstance returns one process-wide instance, so all trackers share the same analytics
        // client.
        val analytics = FirebaseAnalytics.getInstance(scope.androidContext())
        return AnalyticsTracker(
            context,
            analytics,
            trackerFactory,
        )
    }
}
