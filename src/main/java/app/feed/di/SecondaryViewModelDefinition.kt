package app.feed.di

import app.consent3.ConsentController
import app.feed.presentation.HomePageViewModel
import app.login.api.ConfigSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object SecondaryViewModelDefinition : (xv.a_2, uv.a_2) -> HomePageViewModel {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): HomePageViewModel {
        // Arguments follow the HomePageViewModel constructor order; here ConfigSource comes first
        // where the sibling view models take another source.
        return HomePageViewModel(
            definitionScope.a(ConfigSource::class, null, null),
            definitionScope.a(ScopesSource::class, null, null),
            definitionScope.a(TokenRefresher::class, null, null),
            definitionScope.a(ConsentManager::class, null, null),
            definitionScope.a(ContentSource::class, null, null),
            definitionScope.a(ConsentController::class, null, null),
            definitionScope.a(TrackingModule::class, null, null),
            definitionScope.a(HttpClient::class, null, null)
        )
    }
}
