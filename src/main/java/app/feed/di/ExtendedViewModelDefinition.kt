/*
 * Koin definition for PersonalizedFeedViewModel that ignores its parameters and resolves every
 * dependency into a local before it constructs the view model. Besides eight unqualified bindings,
 * it needs a Tracker bound under the "firebase" qualifier.
 */
package app.feed.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import app.consent3.ConsentController
import app.feed.presentation.PersonalizedFeedViewModel
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.UserSource
import app.source.ContentSource
import consent2.ConsentManager
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import trackingapi.Tracker as FirebaseTrackingModule
import tracking.TrackingModule
import pg.HttpClient

object ExtendedViewModelDefinition : (Scope, ParametersHolder) -> PersonalizedFeedViewModel {

    override fun invoke(definitionScope: Scope, parameters: ParametersHolder): PersonalizedFeedViewModel {
        // Lookups run in sequence before the constructor call, so a missing binding throws here
        // and no partly built view model results.
        val userSource: UserSource = definitionScope.get(UserSource::class, null, null)
        val scopesSource: ScopesSource = definitionScope.get(ScopesSource::class, null, null)
        val tokenRefresher: TokenRefresher = definitionScope.get(TokenRefresher::class, null, null)
        val consentManager: ConsentManager = definitionScope.get(ConsentManager::class, null, null)
        val contentSource: ContentSource = definitionScope.get(ContentSource::class, null, null)
        val consentController: ConsentController = definitionScope.get(ConsentController::class, null, null)
        val trackingModule: TrackingModule = definitionScope.get(TrackingModule::class, null, null)
        val httpClient: HttpClient = definitionScope.get(HttpClient::class, null, null)
        // named("firebase") selects only the Tracker registered with that qualifier; an
        // unqualified Tracker binding would not be picked up here.
        val firebaseQualifier: Qualifier = named("firebase")
        // trackingapi.Tracker is imported under the alias FirebaseTrackingModule, so it is a
        // different type from the tracking.TrackingModule resolved above.
        val firebaseTracking: FirebaseTrackingModule =
            definitionScope.get(FirebaseTrackingModule::class, firebaseQualifier, null)
        // Arguments are positional, with the qualified tracker last, after HttpClient.
        return PersonalizedFeedViewModel(
            userSource,
            scopesSource,
            tokenRefresher,
            consentManager,
            contentSource,
            consentController,
            trackingModule,
            httpClient,
            firebaseTracking
        )
    }
}
