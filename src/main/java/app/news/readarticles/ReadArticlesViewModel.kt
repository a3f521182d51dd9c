/*
 * Backs a read-articles list with three streams. One is paged read articles shown as SavedArticle
 * list items. One is the read-articles part of the playlists config. The third carries one-off UI
 * events such as reselection, which onReselected emits from viewModelScope.
 */
package app.news.readarticles

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.source.ContentSource
import article.readstate.ReadArticle
import articles.ReadArticlesDeps
import flow.SharingStartedPolicies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import navigation.HttpClient
import news.savedarticles.ui.ListItem
import tracking.TrackingModule

class ReadArticlesViewModel(
  getReadArticlesUseCase: ReadArticlesDeps,
  val navigationModule: HttpClient,
  val trackingModule: TrackingModule,
  configModule: ContentSource,
) : ViewModel() {
  /**
   * With no replay or buffer, emit waits for the collectors present at that moment, and an event
   * is dropped if nothing is collecting.
   */
  private val events: MutableSharedFlow<Event> = MutableSharedFlow<Event>()

  val eventsFlow: SharedFlow<Event> = events

  /**
   * cachedIn comes after the map, so the mapped pages are cached in viewModelScope and shared by
   * later collectors.
   */
  val state: Flow<PagingData<ListItem>> = getReadArticlesUseCase.readArticlesRepository.observeItems()
        .map { pagingData ->
            pagingData.map<ReadArticle, ListItem> { readArticle -> ListItem.SavedArticle(readArticle.savedArticleInfo, readArticle.isSaved) }
        }
        .cachedIn(viewModelScope)

  // Replays the latest non-null value to new subscribers.
  val configState = configModule.getPlaylists()
        .mapNotNull { it?.readArticles }
        .shareIn(
            viewModelScope,
            SharingStartedPolicies.withTimeout(0L),
            1,
        )

  fun onReselected() {
    viewModelScope.launch {
      events.emit(Event.Reselected)
    }
  }

  /**
   * The private constructor leaves only the nested objects, here Reselected, able to subclass
   * Event.
   */
  abstract class Event private constructor() {
    object Reselected : Event()
  }
}
