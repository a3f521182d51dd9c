/*
 * Exposes the bookmark repository's observed set of strings as the scopes stream required by
 * ScopesSource.
 */
package feed

import app.login.api.ScopesSource
import app.news.api.BookmarkRepository
import kotlinx.coroutines.flow.Flow

class CollapsedGroupsProvider(
    val collapsedGroupsRepository: BookmarkRepository
) : ScopesSource {
    override fun getScopes(): Flow<Set<String>> =
        collapsedGroupsRepository.observeBookmarks()

}
