/*
 * Koin definition that creates HomePageViewModel from eight unqualified dependencies taken from
 * the scope, starting with a ConfigSource, and never reads the parameters.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.consent3.ConsentController
import app.feed.presentation.HomePageViewModel
import app.login.api.ConfigSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object SecondaryViewModelDefinition : (Scope, ParametersHolder) -> HomePageViewModel {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): HomePageViewModel {
        // Arguments are positional; after ConfigSource, the order matches FeedViewModel's
        // definition, with TrackingModule seventh and HttpClient last.
        return HomePageViewModel(
            definitionScope.get(ConfigSource::class, null, null),
            definitionScope.get(ScopesSource::class, null, null),
            definitionScope.get(TokenRefresher::class, null, null),
            definitionScope.get(ConsentManager::class, null, null),
            definitionScope.get(ContentSource::class, null, null),
            definitionScope.get(ConsentController::class, null, null),
            definitionScope.get(TrackingModule::class, null, null),
            definitionScope.get(HttpClient::class, null, null)
        )
    }
}
