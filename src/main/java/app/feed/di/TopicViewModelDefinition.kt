package app.feed.di

import app.consent3.ConsentController
import app.feed.presentation.DepartmentPageViewModel
import app.login.api.ProfileSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.source.ContentSource
import consent2.ConsentManager
import tracking.TrackingModule
import pg.HttpClient

object TopicViewModelDefinition : (xv.a_2, uv.a_2) -> DepartmentPageViewModel {

    override fun invoke(definitionScope: xv.a_2, parameters: uv.a_2): DepartmentPageViewModel {
        val (filteredFeedProvider: String) = parameters
        // TrackingModule comes fourth here, before ConsentManager; the String from parameters is
        // the final argument, so callers must supply it.
        return DepartmentPageViewModel(
            definitionScope.a(ProfileSource::class, null, null),
            definitionScope.a(ScopesSource::class, null, null),
            definitionScope.a(TokenRefresher::class, null, null),
            definitionScope.a(TrackingModule::class, null, null),
            definitionScope.a(ConsentManager::class, null, null),
            definitionScope.a(ContentSource::class, null, null),
            definitionScope.a(ConsentController::class, null, null),
            definitionScope.a(HttpClient::class, null, null),
            filteredFeedProvider
        )
    }
}
