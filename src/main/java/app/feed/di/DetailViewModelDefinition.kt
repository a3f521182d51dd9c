/*
 * Koin definition for TopicPageViewModel that reads one String from the injection parameters and
 * resolves eight unqualified dependencies from the scope. It passes the String as the final
 * constructor argument.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.consent3.ConsentController
import app.feed.presentation.TopicPageViewModel
import app.login.api.ItemSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object DetailViewModelDefinition : (Scope, ParametersHolder) -> TopicPageViewModel {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): TopicPageViewModel {
        // Destructuring reads the first parameter given at injection time, so callers must supply
        // a String there, or the definition throws.
        val (scope: String) = parameters
        // Arguments are positional and must match the constructor order; here TrackingModule comes
        // fourth, before ConsentManager.
        return TopicPageViewModel(
            definitionScope.get(ItemSource::class, null, null),
            definitionScope.get(ScopesSource::class, null, null),
            definitionScope.get(TokenRefresher::class, null, null),
            definitionScope.get(TrackingModule::class, null, null),
            definitionScope.get(ConsentManager::class, null, null),
            definitionScope.get(ContentSource::class, null, null),
            definitionScope.get(ConsentController::class, null, null),
            definitionScope.get(HttpClient::class, null, null),
            scope
        )
    }
}
