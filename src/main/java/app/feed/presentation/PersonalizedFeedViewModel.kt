/*
 * Personalized feed screen model over PaginatedTeasers. It feeds BaseFeedViewModel with the result
 * of GetMyPersonalizedFeedUseCase, invoked with the current screen name, and reports
 * DocType.MyMessages as its document type.
 */
package app.feed.presentation

import app.source.ContentSource as ConfigModule
import consent2.ConsentManager as ConsentModule
import app.events2.DocType
import app.consent3.ConsentController
import app.content4.PaginatedTeasers
import app.feed.usecase.GetCollapsedGroupsUseCase
import app.feed.usecase.GetMyPersonalizedFeedUseCase
import app.feed.usecase.invoke
import app.feed.usecase.SetGroupCollapsedUseCase
import app.navigation.NavigationModule
import app.screen.ScreenType
import tracking.TrackingModule
import trackingapi.Tracker as TrackingService
import app.analytics.AnalyticsTracker as FirebaseModule

/**
 * firebaseModule is cast to AnalyticsTracker only to read the screen name for the use case.
 * orEmpty turns a missing screen name into an empty string before the use case is invoked.
 */
class PersonalizedFeedViewModel(
    getMyPersonalizedFeedUseCase: GetMyPersonalizedFeedUseCase,
    getCollapsedGroups: GetCollapsedGroupsUseCase,
    setGroupCollapsed: SetGroupCollapsedUseCase,
    consentModule: ConsentModule,
    configModule: ConfigModule,
    bannerAdModule: ConsentController,
    trackingModule: TrackingModule,
    navigationModule: NavigationModule,
    firebaseModule: TrackingService?,
) : BaseFeedViewModel<PaginatedTeasers>(
        getCollapsedGroups,
        setGroupCollapsed,
        trackingModule,
        consentModule,
        configModule,
        bannerAdModule,
        getMyPersonalizedFeedUseCase((firebaseModule as FirebaseModule).getScreenName().orEmpty()),
        navigationModule,
    ) {

    override fun getDocType() = DocType.MyMessages
}
