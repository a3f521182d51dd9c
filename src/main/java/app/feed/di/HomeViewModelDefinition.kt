package app.feed.di

import app.consent3.ConsentController
import app.feed.presentation.FeedViewModel
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.UserStateSource
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object HomeViewModelDefinition : (xv.a_2, uv.a_2) -> FeedViewModel {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): FeedViewModel {
        // Arguments follow the FeedViewModel constructor order; unlike the sibling view models,
        // the first one requested is UserStateSource.
        return FeedViewModel(
            definitionScope.a(UserStateSource::class, null, null),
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
