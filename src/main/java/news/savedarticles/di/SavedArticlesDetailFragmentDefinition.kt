/*
 * Koin definition that creates a new ReadArticlesFragment typed as BaseListFragment, the type
 * SavedArticlesModule registers it under.
 */
package news.savedarticles.di

import app.base2.BaseListFragment
import news.savedarticles.ui.ReadArticlesFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SavedArticlesDetailFragmentDefinition :
    (Scope, ParametersHolder) -> BaseListFragment {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ReadArticlesFragment()
}
