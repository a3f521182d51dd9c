package app.feed.di

import app.consent3.ConsentController
import app.feed.presentation.NewsTickerViewModel
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.TokenStateSource
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object ListViewModelDefinition : (xv.a_2, uv.a_2) -> NewsTickerViewModel {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): NewsTickerViewModel {
        // Arguments follow the NewsTickerViewModel constructor order; TokenStateSource is the
        // first and only differing source among the sibling definitions.
        return NewsTickerViewModel(
            definitionScope.a(TokenStateSource::class, null, null),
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
