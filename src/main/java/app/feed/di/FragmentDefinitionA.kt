/*
 * Koin definition that returns a new BrandPlusFeedFragment from its no-argument constructor; scope
 * and parameters go unused, so nothing is injected here.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import feed.ui.BrandPlusFeedFragment

object FragmentDefinitionA : (Scope, ParametersHolder) -> BrandPlusFeedFragment {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): BrandPlusFeedFragment {
        return BrandPlusFeedFragment()
    }
}
