/*
 * Feed view model for the Plus document type. It forwards its constructor dependencies to
 * BaseFeedViewModel in the base's own parameter order, which differs from this constructor's. It
 * passes the user state read once from getFeedUseCase at construction, not the source itself.
 */
package app.feed.presentation

import app.events2.DocType
import app.content4.PaginatedTeasers
import app.consent3.ConsentController
import consent2.ConsentManager
import app.source.ContentSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.UserStateSource
import tracking.TrackingModule
import app.http.HttpClient

class FeedViewModel(
  getFeedUseCase: UserStateSource,
  getCollapsedGroups: ScopesSource,
  setGroupCollapsed: TokenRefresher,
  consentModule: ConsentManager,
  configModule: ContentSource,
  bannerAdModule: ConsentController,
  trackingModule: TrackingModule,
  navigationModule: HttpClient
) : BaseFeedViewModel<PaginatedTeasers>(
  getCollapsedGroups,
  setGroupCollapsed,
  trackingModule,
  consentModule,
  configModule,
  bannerAdModule,
  getFeedUseCase.getUserState(),
  navigationModule
) {
  override fun getDocType() = DocType.Plus
}
