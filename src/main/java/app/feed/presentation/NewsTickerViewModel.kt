/*
 * News ticker screen model over PaginatedTeasers. It forwards its dependencies to
 * BaseFeedViewModel and uses as the feed source the result of invoking GetNewsTickerUseCase with
 * no arguments. It reports DocType.Newsticker.
 */
package app.feed.presentation

import app.source.ContentSource as ConfigModule
import consent2.ConsentManager as ConsentModule
import app.events2.DocType
import app.consent3.ConsentController
import app.content4.PaginatedTeasers
import app.feed.usecase.GetCollapsedGroupsUseCase
import app.feed.usecase.GetNewsTickerUseCase
import app.feed.usecase.invoke
import app.feed.usecase.SetGroupCollapsedUseCase
import app.navigation.NavigationModule
import app.screen.ScreenType
import tracking.TrackingModule

/**
 * Parameters are forwarded by position, and the super call lists them in BaseFeedViewModel's order
 * rather than this constructor's.
 */
class NewsTickerViewModel(
    getNewsTickerUseCase: GetNewsTickerUseCase,
    getCollapsedGroups: GetCollapsedGroupsUseCase,
    setGroupCollapsed: SetGroupCollapsedUseCase,
    consentModule: ConsentModule,
    configModule: ConfigModule,
    bannerAdModule: ConsentController,
    trackingModule: TrackingModule,
    navigationModule: NavigationModule,
) : BaseFeedViewModel<PaginatedTeasers>(
        getCollapsedGroups,
        setGroupCollapsed,
        trackingModule,
        consentModule,
        configModule,
        bannerAdModule,
        getNewsTickerUseCase(),
        navigationModule,
    ) {

    override fun getDocType() = DocType.Newsticker
}
