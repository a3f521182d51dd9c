/*
 * Handles saving and unsaving articles and keeps a short-lived record of the article most recently
 * unsaved. rename toggles the bookmark, tracks a saved or unsaved event, and updates
 * lastDeletedState, which observeAll exposes. Unsaving publishes the article and starts a timer on
 * scope that resets the state to null after 5000 ms. Any later toggle cancels the pending timer.
 * The other methods pass straight through to the two repositories.
 */
package news.savedarticles

import app.account.repository.ItemRepository
import tracking.TrackingModule
import app.bookmarks.BookmarkRepository
import app.bookmarks.BookmarkRepository.BookmarkState
import app.bookmarks.ItemSource
import app.content.Captioned
import app.events2.ArticleSavedEvent
import app.events2.ArticleUnsavedEvent
import app.pausing.PausingScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class SavedArticlesModuleImpl(
    private val savedArticlesRepository: BookmarkRepository,
    private val trackingModule: TrackingModule,
    private val readArticlesRepository: ItemSource,

    ): ItemRepository {
    private val scope: PausingScope = PausingScope()
    private val lastDeletedState : MutableStateFlow<Captioned?> = MutableStateFlow(null)
    /**
     * Holds the pending clear timer so that a later toggle can cancel it.
     */
    private var clearJob: Job? = null
    override fun observeAll(): StateFlow<Captioned?> = lastDeletedState

    override suspend fun delete(article: Captioned) {
        readArticlesRepository.loadItem(article)
    }

    override suspend fun rename(article: Captioned, articleId: String?) {

        // The new state returned by the toggle decides which event is tracked and how
        // lastDeletedState changes.
        when (savedArticlesRepository.toggleBookmark(article)) {
            BookmarkState.BOOKMARKED -> {
                trackingModule.track(ArticleSavedEvent(article.caption.tracking, articleId))
                lastDeletedState.value = null
                // A save clears the state at once, so the old timer has nothing left to do.
                clearJob?.cancel()
            }

            BookmarkState.NOT_BOOKMARKED -> {
                trackingModule.track(ArticleUnsavedEvent(article.caption.tracking, articleId))
                lastDeletedState.value = article
                // Unsave A at 0 s and B at 3 s: without this cancel, A's timer would clear B at 5
                // s, after only 2 s.
                clearJob?.cancel()
                // Forget the last removed article after five seconds
                clearJob = scope.launch {
                    delay(5000)
                    lastDeletedState.value = null
                }
            }
            else -> {}
        }

    }

    override suspend fun loadNames(): List<String> {
        // Passes a fixed count of 10 to the item source.
        return readArticlesRepository.getNames(10)
    }

    override fun isEnabled(withSavedArticleInfo: Captioned): Flow<Boolean> {
        return savedArticlesRepository.isBookmarked(withSavedArticleInfo)
    }
}
