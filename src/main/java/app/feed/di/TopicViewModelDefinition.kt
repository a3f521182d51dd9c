/*
 * Koin definition for DepartmentPageViewModel that combines one String injection parameter with
 * eight unqualified dependencies from the scope, passing the String last.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.consent3.ConsentController
import app.feed.presentation.DepartmentPageViewModel
import app.login.api.ProfileSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object TopicViewModelDefinition : (Scope, ParametersHolder) -> DepartmentPageViewModel {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): DepartmentPageViewModel {
        // filteredFeedProvider holds the first injection parameter, read as a String; leaving it
        // out or passing another type makes the definition throw.
        val (filteredFeedProvider: String) = parameters
        // The argument order matches TopicPageViewModel's definition, with ProfileSource first and
        // TrackingModule fourth; the constructor fixes this order.
        return DepartmentPageViewModel(
            definitionScope.get(ProfileSource::class, null, null),
            definitionScope.get(ScopesSource::class, null, null),
            definitionScope.get(TokenRefresher::class, null, null),
            definitionScope.get(TrackingModule::class, null, null),
            definitionScope.get(ConsentManager::class, null, null),
            definitionScope.get(ContentSource::class, null, null),
            definitionScope.get(ConsentController::class, null, null),
            definitionScope.get(HttpClient::class, null, null),
            filteredFeedProvider
        )
    }
}
