package app.di

import app.navigation2.NavigationViewModel
import network.HttpClient

object PresenterViewModelDefinition :
    Function2<xv.a_2, uv.a_2, NavigationViewModel> {
    override fun invoke(scope: xv.a_2, params: uv.a_2): NavigationViewModel {
        // The parameters are ignored. The HTTP client comes from the scope.
        val httpclient = scope.a<HttpClient>(HttpClient::class, null, null)
        return NavigationViewModel(httpclient)
    }
}
