package app.di

import app.ui.text.LinkNavigationMethod
import network.HttpClient

object PresenterFactoryDefinition : Function2<xv.a_2, uv.a_2, LinkNavigationMethod>  {
    override fun invoke(scope: xv.a_2, params: uv.a_2): LinkNavigationMethod {
        // The parameters are ignored. The HTTP client is resolved from the scope.
        val httpclient = scope.a<HttpClient>(HttpClient::class, null, null)
        return LinkNavigationMethod(httpclient)
    }
}
