/*
 * Koin definition that returns a new HomepageFeedFragment through its no-argument constructor; it
 * reads neither the scope nor the parameters.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import feed.ui.HomepageFeedFragment

object FragmentDefinitionB : (Scope, ParametersHolder) -> HomepageFeedFragment {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): HomepageFeedFragment {
        return HomepageFeedFragment()
    }
}
