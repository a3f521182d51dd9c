/*
 * Koin definition that creates a new TopicScreenFragment on every call with no arguments; it
 * resolves nothing from the scope and ignores the parameters.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import feed.ui.TopicScreenFragment

object FragmentDefinitionC : (Scope, ParametersHolder) -> TopicScreenFragment {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): TopicScreenFragment {
        return TopicScreenFragment()
    }
}
