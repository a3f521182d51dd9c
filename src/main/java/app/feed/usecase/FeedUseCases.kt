package app.feed.usecase

import app.login.api.ConfigSource
import app.login.api.ItemSource
import app.login.api.ProfileSource
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.login.api.TokenStateSource
import app.login.api.UserSource

// The feed view models' use cases are the app.login.api sources that the feed module binds
// (feed/*Provider, CollapsedGroups*): each call goes through the feed repository to the data source.

/** The home page (FeedMetadataProvider). */
typealias GetHomePageUseCase = ConfigSource

internal operator fun GetHomePageUseCase.invoke() = getConfig()

/** The news ticker (FeedItemsProvider). */
typealias GetNewsTickerUseCase = TokenStateSource

internal operator fun GetNewsTickerUseCase.invoke() = getTokenState()

/** A topic page by id (TopicFeedProvider). */
typealias GetTopicPageUseCase = ItemSource

internal operator fun GetTopicPageUseCase.invoke(topicId: String) = getItem(topicId)

/** A department page by id (DepartmentFeedProvider). */
typealias GetDepartmentPageUseCase = ProfileSource

internal operator fun GetDepartmentPageUseCase.invoke(departmentId: String) = getProfile(departmentId)

/** My-brand teasers for a pseudo id, without the articles already read (FilteredFeedProvider). */
typealias GetMyPersonalizedFeedUseCase = UserSource

internal operator fun GetMyPersonalizedFeedUseCase.invoke(pseudoId: String) = getUser(pseudoId)

/** The ids of the collapsed feed groups (CollapsedGroupsProvider). */
typealias GetCollapsedGroupsUseCase = ScopesSource

/** Collapses or expands a feed group (CollapsedGroupsUpdater). */
typealias SetGroupCollapsedUseCase = TokenRefresher
