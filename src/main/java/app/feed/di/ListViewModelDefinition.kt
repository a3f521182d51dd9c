/*
 * Koin definition that builds NewsTickerViewModel from eight unqualified scope dependencies, led
 * by a TokenStateSource; any injection parameters are ignored.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.consent3.ConsentController
import app.feed.presentation.NewsTickerViewModel
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.TokenStateSource
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object ListViewModelDefinition : (Scope, ParametersHolder) -> NewsTickerViewModel {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): NewsTickerViewModel {
        // The order must match the constructor: TokenStateSource, ScopesSource, TokenRefresher,
        // ConsentManager, ContentSource, ConsentController, TrackingModule, HttpClient. Each
        // lookup throws if its type has no default binding.
        return NewsTickerViewModel(
            definitionScope.get(TokenStateSource::class, null, null),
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
