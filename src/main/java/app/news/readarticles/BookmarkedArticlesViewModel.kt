/*
 * Gives the UI bookmarked articles as cached paging data, a stream of reselect events, and the
 * latest bookmarks entry from the configured playlists. Reselect events take one path: resync
 * launches a ReselectedCoroutine in viewModelScope, that coroutine emits Idle into
 * reselectChannel, and whoever collects reselectEvents receives it. Every flow that needs a scope
 * uses viewModelScope, so it stops when the view model is cleared.
 */
package app.news.readarticles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.account.repository.ItemRepository
import app.content.Captioned
import app.content.SavedArticleInfo
import app.content.Tracking
import app.source.ContentSource
import articles.SavedArticlesDeps
import flow.SharingStartedPolicies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import navigation.HttpClient
import news.savedarticles.ui.ListItem
import tracking.TrackingModule

/**
 * View model to observe the list of bookmarks.
 */
class BookmarkedArticlesViewModel(
    getBookmarkedArticlesUseCase: SavedArticlesDeps,
    internal val savedArticlesModule: ItemRepository,
    val navigationModule: HttpClient,
    val trackingModule: TrackingModule,
    configModule: ContentSource
) : ViewModel() {

    /**
     * Idle is the only state. It is sent as a one-off signal and is not kept as current state.
     */
    sealed class ListState {
        object Idle : ListState()
    }

    /**
     * This flow has no replay and no buffer. Emit suspends until all current collectors have taken
     * the event, and an event sent while nothing collects is lost.
     */
    internal val reselectChannel = MutableSharedFlow<ListState>()
    val reselectEvents: MutableSharedFlow<ListState> = reselectChannel

    val articleState: StateFlow<Captioned?> = savedArticlesModule.observeAll()

    /**
     * Every saved article becomes a SavedArticle item with the flag true. cachedIn keeps loaded
     * pages for the view model's lifetime.
     */
    val state: Flow<PagingData<ListItem>> =
        getBookmarkedArticlesUseCase.savedArticlesRepository
            .observeBookmarks()
            .map { pagingData: PagingData<SavedArticleInfo> ->
                pagingData.map<SavedArticleInfo, ListItem> { saved -> ListItem.SavedArticle(saved, true) }
            }.cachedIn(viewModelScope)

    /**
     * Drops null playlists and playlists without bookmarks. With a replay of one, a late collector
     * still gets the last value.
     */
    val configuredArticle: SharedFlow<Tracking> = configModule.getPlaylists().mapNotNull { it?.bookmarks }.shareIn(
        viewModelScope,
        SharingStartedPolicies.withTimeout(0L),
        1
    )

    /** Asks the list to scroll to its top (tab reselected). */
    fun resync() {
        // Launching the coroutine keeps the caller from waiting while emit suspends for
        // collectors, and clearing the view model cancels it.
        viewModelScope.launch { ReselectedCoroutine(this@BookmarkedArticlesViewModel)() }
    }
}
