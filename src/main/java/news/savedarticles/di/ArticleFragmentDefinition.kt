/*
 * Koin definition that creates a new DeleteAllReadArticlesDialogFragment with no dependencies.
 * SavedArticlesModule registers it as the BaseWrapperFragment.
 */
package news.savedarticles.di

import news.savedarticles.ui.DeleteAllReadArticlesDialogFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArticleFragmentDefinition :
    (Scope, ParametersHolder) -> DeleteAllReadArticlesDialogFragment {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DeleteAllReadArticlesDialogFragment =
        DeleteAllReadArticlesDialogFragment()
}
