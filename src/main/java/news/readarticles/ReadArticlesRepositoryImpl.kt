/*
 * Serves read articles as paged data and stores newly read ones as database entities. Each paged
 * article is marked by whether its id appears in the latest key set from bookmarksDao. The
 * repository also reports the stored count and a limited list of distinct native reference ids.
 */
package news.readarticles

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.bookmarks.ItemSource
import app.content.Captioned
import app.content.SavedArticleInfo
import savedarticles.ReadArticle as ReadArticleEntity
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking
import data.pagesync.PageSyncer
import data.pagesync.PagedRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import article.readstate.ReadArticle

class ReadArticlesRepositoryImpl(private val readArticlesDao: PageSyncer, private val bookmarksDao: PagedRepository) : ItemSource {
    /**
     * flatMapLatest starts a fresh Pager for every emitted key set and cancels the previous one,
     * so the flags always reflect the newest ids.
     */
    override fun observeItems(): Flow<PagingData<ReadArticle>> =
        bookmarksDao.observeKeys().flatMapLatest { ids ->
            Pager(PagingConfig(pageSize = 20)) {
                // Pager calls this factory again whenever the current source is invalidated,
                // because a PagingSource cannot be reused.
                readArticlesDao.pagingSource()
            }
                .flow
                .map { data ->
                    // Each read article is flagged when its id is among the bookmarked ids
                    data.map {
                        // The second argument is the flag, true only when this row's id is in the
                        // current id set.
                        ReadArticle(
                            SavedArticleInfo(
                                it.reference.toModel(),
                                it.tracking?.toTrackingData(),
                                it.addedAt,
                                it.kicker,
                                it.headline,
                                it.image?.toApi(),
                                it.byline
                            ),
                            ids.contains(it.id)
                        )
                    }
                }
        }

    /**
     * The reference URL becomes the entity id, so an item without one is skipped and nothing is
     * stored.
     */
    override suspend fun loadItem(item: Captioned) {
        val value = item.caption
        val url = value.reference.referenceUrl

        if (url == null) {
            return
        }

        // A missing addedAt falls back to the current time, and the tracking data is copied from
        // its two fields.
        readArticlesDao.syncWithDelay(
            ReadArticleEntity(
                id = url,
                addedAt = value.addedAt ?: System.currentTimeMillis(),
                reference = with(DbReference) { value.reference.fromModel() },
                byline = value.byline,
                headline = value.headline,
                kicker = value.kicker,
                image = value.image?.let { DbImage.fromApi(it) },
                tracking = value.tracking?.let { DbTracking(it.firebase, it.ivw) }
            )
        )
    }

    override suspend fun count(): Int = readArticlesDao.count()
    /**
     * Only Native references with a non-null id are kept. Duplicates are dropped before taking i,
     * so ids a, a, b, c with i = 2 give a, b. A negative i makes take throw.
     */
    override suspend fun getNames(i: Int): List<String> = readArticlesDao.loadItems().asSequence()
        .map { it.reference }
        .filterIsInstance<DbReference.Native>()
        .mapNotNull { it.id }
        .distinct()
        .take(i)
        .toList()
}
