/*
 * Koin definition that ignores its parameters and builds FeedViewModel from eight unqualified
 * dependencies resolved from the scope, the first being a UserStateSource.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.consent3.ConsentController
import app.feed.presentation.FeedViewModel
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.UserStateSource
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object HomeViewModelDefinition : (Scope, ParametersHolder) -> FeedViewModel {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): FeedViewModel {
        // Arguments are positional and follow the constructor order; unlike in
        // TopicPageViewModel's definition, TrackingModule comes seventh here, after
        // ConsentController and before HttpClient.
        return FeedViewModel(
            definitionScope.get(UserStateSource::class, null, null),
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
