/*
 * Koin definition that resolves the HttpClient from the scope and passes it to a new
 * NavigationViewModel; the passed parameters are ignored.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.navigation2.NavigationViewModel
import navigation.HttpClient

object PresenterViewModelDefinition :
    Function2<Scope, ParametersHolder, NavigationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): NavigationViewModel {
        val httpclient = scope.get<HttpClient>(HttpClient::class, null, null)
        return NavigationViewModel(httpclient)
    }
}
