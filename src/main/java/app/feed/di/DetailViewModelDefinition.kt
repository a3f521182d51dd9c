package app.feed.di

import app.consent3.ConsentController
import app.feed.presentation.TopicPageViewModel
import app.login.api.ItemSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object DetailViewModelDefinition : (xv.a_2, uv.a_2) -> TopicPageViewModel {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): TopicPageViewModel {
        // The first element of parameters is taken as a String and passed as the last
        // TopicPageViewModel argument, after HttpClient.
        val (scope: String) = parameters
        return TopicPageViewModel(
            definitionScope.a(ItemSource::class, null, null),
            definitionScope.a(ScopesSource::class, null, null),
            definitionScope.a(TokenRefresher::class, null, null),
            definitionScope.a(TrackingModule::class, null, null),
            definitionScope.a(ConsentManager::class, null, null),
            definitionScope.a(ContentSource::class, null, null),
            definitionScope.a(ConsentController::class, null, null),
            definitionScope.a(HttpClient::class, null, null),
            scope
        )
    }
}
