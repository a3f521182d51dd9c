/*
 * Koin definition that builds TeaserViewModelImpl from three dependencies resolved by type from
 * the scope; if any of them has no binding, creation fails when the view model is first requested.
 */
package app.teaser.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.teaser.TeaserViewModelImpl
import app.viewmodel.ItemListViewModel

internal object TeaserViewModelDefinition : (Scope, ParametersHolder) -> ItemListViewModel {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ItemListViewModel {
        return TeaserViewModelImpl(
            savedArticlesModule = scope.get(),
            navigationModule = scope.get(),
            trackingModule = scope.get()
        )
    }
}
