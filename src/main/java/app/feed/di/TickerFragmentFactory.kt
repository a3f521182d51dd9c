/*
 * Koin fragment definition that returns a fresh NewsTickerScreenFragment on each call and is
 * registered for NewsTickerFragment requests, with no dependencies or parameters.
 */
package app.feed.di

import feed.ui.NewsTickerScreenFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TickerFragmentFactory : (Scope, ParametersHolder) -> NewsTickerScreenFragment {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NewsTickerScreenFragment {
        return NewsTickerScreenFragment()
    }
}
