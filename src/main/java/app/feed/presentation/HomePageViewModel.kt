/*
 * Home page screen model. It forwards its dependencies to BaseFeedViewModel, supplies as the feed
 * source the result of invoking GetHomePageUseCase with no arguments, and reports
 * DocType.Homepage.
 */
package app.feed.presentation

import app.source.ContentSource as ConfigModule
import consent2.ConsentManager as ConsentModule
import app.events2.DocType
import app.consent3.ConsentController
import app.feed.usecase.GetCollapsedGroupsUseCase
import app.feed.usecase.GetHomePageUseCase
import app.feed.usecase.invoke
import app.feed.usecase.SetGroupCollapsedUseCase
import app.navigation.NavigationModule
import app.screen.ScreenType
import tracking.TrackingModule
import page.Homepage

/**
 * Arguments reach BaseFeedViewModel by position, and its order differs from this constructor's, so
 * the super call must follow the base class signature.
 */
class HomePageViewModel(
    getFeedUseCase: GetHomePageUseCase,
    getCollapsedGroups: GetCollapsedGroupsUseCase,
    setGroupCollapsed: SetGroupCollapsedUseCase,
    consentModule: ConsentModule,
    configModule: ConfigModule,
    bannerAdModule: ConsentController,
    trackingModule: TrackingModule,
    navigationModule: NavigationModule,
) : BaseFeedViewModel<Homepage>(
        getCollapsedGroups,
        setGroupCollapsed,
        trackingModule,
        consentModule,
        configModule,
        bannerAdModule,
        getFeedUseCase(),
        navigationModule,
    ) {
    override fun getDocType() = DocType.Homepage
}
