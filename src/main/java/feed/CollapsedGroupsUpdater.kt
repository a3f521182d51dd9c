/*
 * Implements TokenRefresher by forwarding each refresh to the bookmark repository, with the token
 * as url and personalized as isCollapsed.
 */
package feed

import app.login.api.TokenRefresher
import app.news.api.BookmarkRepository

class CollapsedGroupsUpdater(
    val collapsedGroupsRepository: BookmarkRepository
): TokenRefresher {
    override suspend fun refreshToken(token: String, personalized: Boolean) =
        collapsedGroupsRepository.setBookmarked(
            url = token,
            isCollapsed = personalized
        )

}
