/*
 * Koin definition that resolves the HttpClient from the scope, with no qualifier or parameters,
 * and passes it to a new LinkNavigationMethod.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ui.text.LinkNavigationMethod
import navigation.HttpClient

object PresenterFactoryDefinition : Function2<Scope, ParametersHolder, LinkNavigationMethod>  {
    override fun invoke(scope: Scope, params: ParametersHolder): LinkNavigationMethod {
        val httpclient = scope.get<HttpClient>(HttpClient::class, null, null)
        return LinkNavigationMethod(httpclient)
    }
}
