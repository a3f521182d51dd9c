/*
 * Wraps the paged bookmark storage in PagedRepository so it can serve as a BookmarkRepository. It
 * maps stored rows into pages of SavedArticleInfo, reports whether an article is bookmarked, and
 * toggles a bookmark. An article's referenceUrl is its key in every path. Without one, the status
 * is false and toggling returns UNDEFINED. Toggling reads the current status once before choosing
 * a branch.
 */
package news.readarticles

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.bookmarks.BookmarkRepository
import app.content.Captioned
import app.content.SavedArticleInfo
import data.pagesync.PagedRepository
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbImage
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbTracking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import savedarticles.Bookmark

/**
 * A [BookmarkRepository] which loads and stores data via [bookmarksDao].
 */
class SavedArticlesRepositoryImpl(
    private val bookmarksDao: PagedRepository
) : BookmarkRepository {

    /**
     * Pages load 20 rows at a time, and each row is copied field by field into SavedArticleInfo. A
     * missing tracking or image stays null.
     */
    override fun observeBookmarks(): Flow<PagingData<SavedArticleInfo>> {
        return Pager(
            PagingConfig(pageSize = 20)
        ) {
            // Paging calls this factory again after every invalidation, so it must return a new
            // PagingSource each time.
            bookmarksDao.pagingSource()
        }.flow.map { pagingData ->
            pagingData.map {
                SavedArticleInfo(
                    reference = it.reference.toModel(),
                    tracking = it.tracking?.toTrackingData(),
                    addedAt = it.addedAt,
                    kicker = it.kicker,
                    headline = it.headline,
                    image = it.image?.toApi(),
                    byline = it.byline
                )
            }
        }
    }

    /**
     * Without a referenceUrl there is no key to look up, so a single false is emitted instead of
     * querying storage.
     */
    override fun isBookmarked(withSavedArticleInfo: Captioned): Flow<Boolean> {
        return withSavedArticleInfo.caption.reference.referenceUrl?.let { ref ->
            bookmarksDao.observeStatus(ref)
        } ?: flowOf(false)
    }

    /**
     * The referenceUrl becomes the Bookmark id. A caption whose addedAt is null gets
     * System.currentTimeMillis() at toggle time.
     */
    override suspend fun toggleBookmark(withSavedArticleInfo: Captioned): BookmarkRepository.BookmarkState {
        return withSavedArticleInfo.caption.let { model ->
            model.reference.referenceUrl?.let { ref ->
                Bookmark(
                    id = ref,
                    addedAt = model.addedAt ?: System.currentTimeMillis(),
                    reference = with(DbReference) { model.reference.fromModel() },
                    byline = model.byline,
                    headline = model.headline,
                    kicker = model.kicker,
                    image = model.image?.let { image -> DbImage.fromApi(image) },
                    tracking = model.tracking?.let { tracking ->
                        DbTracking(
                            firebase = tracking.firebase,
                            ivw = tracking.ivw
                        )
                    }
                )
            }
        }?.let { article ->
            if (isBookmarked(withSavedArticleInfo).first()) {
                bookmarksDao.countItems(article)
                // Only the first emitted status is used, so the branch follows the state at call
                // time. A true status yields NOT_BOOKMARKED.
                BookmarkRepository.BookmarkState.NOT_BOOKMARKED
            } else {
                // Reached when the first status was false: the built Bookmark is saved and
                // BOOKMARKED is returned.
                bookmarksDao.save(article)
                BookmarkRepository.BookmarkState.BOOKMARKED

            }
        } ?: BookmarkRepository.BookmarkState.UNDEFINED
    }

}
