/*
 * Koin fragment definition that creates a new TopicFeedFragment on every call, taking nothing from
 * the scope or parameters.
 */
package app.feed.di

import feed.ui.TopicFeedFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeedFragmentFactory : (Scope, ParametersHolder) -> TopicFeedFragment {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): TopicFeedFragment {
        return TopicFeedFragment()
    }
}
