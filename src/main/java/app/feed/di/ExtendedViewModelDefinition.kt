package app.feed.di

import app.consent3.ConsentController
import app.feed.presentation.PersonalizedFeedViewModel
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.UserSource
import app.source.ContentSource
import consent2.ConsentManager
import ads.ep0
import ip.FirebaseTrackingModule
import tracking.TrackingModule
import pg.HttpClient

object ExtendedViewModelDefinition : (xv.a_2, uv.a_2) -> PersonalizedFeedViewModel {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): PersonalizedFeedViewModel {
        // Every dependency is fetched into a local before construction, in the same order the
        // PersonalizedFeedViewModel constructor takes them.
        val userSource: UserSource = definitionScope.a(UserSource::class, null, null)
        val scopesSource: ScopesSource = definitionScope.a(ScopesSource::class, null, null)
        val tokenRefresher: TokenRefresher = definitionScope.a(TokenRefresher::class, null, null)
        val consentManager: ConsentManager = definitionScope.a(ConsentManager::class, null, null)
        val contentSource: ContentSource = definitionScope.a(ContentSource::class, null, null)
        val consentController: ConsentController = definitionScope.a(ConsentController::class, null, null)
        val trackingModule: TrackingModule = definitionScope.a(TrackingModule::class, null, null)
        val httpClient: HttpClient = definitionScope.a(HttpClient::class, null, null)
        // FirebaseTrackingModule is the only dependency requested with a qualifier, built from
        // "firebase"; all others pass null, including the plain TrackingModule.
        val firebaseQualifier: vv.b_2 = ep0.q("firebase")
        val firebaseTracking: FirebaseTrackingModule =
            definitionScope.a(FirebaseTrackingModule::class, firebaseQualifier, null)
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
