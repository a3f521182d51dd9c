/*
 * Koin definition that returns a new DepartmentFeedFragment from its no-argument constructor; no
 * dependencies or parameters are passed to it here.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import feed.ui.DepartmentFeedFragment

object FragmentDefinitionD : (Scope, ParametersHolder) -> DepartmentFeedFragment {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): DepartmentFeedFragment {
        return DepartmentFeedFragment()
    }
}
