/*
 * Adapts an ItemSource to BookmarkRepository, so bookmark writes and the observed bookmark set
 * both go to that source.
 */
package feed.repository2

import app.news.api.BookmarkRepository
import app.repository.ItemSource
import kotlinx.coroutines.flow.Flow

class CollapsedGroupsRepository(
    val collapsedGroupsDataSource: ItemSource,
) : BookmarkRepository {

    override suspend fun setBookmarked(id: String, enable: Boolean) {
        // The id and flag are passed through unchanged.
        collapsedGroupsDataSource.fetchData(id, enable)
    }

    override fun observeBookmarks(): Flow<Set<String>> {
        return collapsedGroupsDataSource.observeKeys()
    }

}
