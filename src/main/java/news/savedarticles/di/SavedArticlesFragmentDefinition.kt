/*
 * Koin definition that creates a new BookmarkedArticlesFragment. SavedArticlesModule registers it
 * as the BaseScreenFragment.
 */
package news.savedarticles.di

import news.savedarticles.ui.BookmarkedArticlesFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SavedArticlesFragmentDefinition :
    (Scope, ParametersHolder) -> BookmarkedArticlesFragment {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookmarkedArticlesFragment =
        BookmarkedArticlesFragment()
}
