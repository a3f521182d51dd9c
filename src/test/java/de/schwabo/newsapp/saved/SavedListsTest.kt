package de.schwabo.newsapp.saved

import android.os.Looper
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.test.core.app.ApplicationProvider
import app.account.repository.ItemRepository
import app.bookmarks.ItemSource
import app.content.ArticleReference
import app.content.Captioned
import app.content.SavedArticleInfo
import app.news.readarticles.BookmarkedArticlesViewModel
import app.news.readarticles.ReadArticlesViewModel
import app.source.ContentSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import navigation.HttpClient
import news.savedarticles.di.SavedArticlesModule
import news.savedarticles.ui.ListItem
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tracking.TrackingModule
import java.lang.reflect.Proxy
import java.time.Duration

/** Jobs 11 and 12: the saved-articles Koin module's repositories and list view models, on the app's Room database. */
@RunWith(RobolectricTestRunner::class)
class SavedListsTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    /** Outside collaborators the lists only pass events to: flows stay empty, calls do nothing. */
    private fun <T> inert(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.returnType == Flow::class.java) emptyFlow<Any>() else if (method.returnType == java.lang.Boolean.TYPE) false else null
    })

    @Before
    fun start() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext())
            modules(SavedArticlesModule.koinModule, module {
                single { inert(TrackingModule::class.java) }
                single { inert(HttpClient::class.java) }
                single { inert(ContentSource::class.java) }
            })
        }
    }

    private fun article(id: String, headline: String) = object : Captioned {
        override val caption = SavedArticleInfo(ArticleReference.NativeReference("articleReference", id), null, null, null, headline, null, null)
    }

    /** The rows a list shows once paging has loaded them. */
    private fun rows(pages: Flow<PagingData<ListItem>>): List<ListItem> {
        val presenter = object : PagingDataPresenter<ListItem>(Dispatchers.Main) {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<ListItem>) {}
        }
        val job = CoroutineScope(Dispatchers.Main).launch { pages.collectLatest { presenter.collectFrom(it) } }
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        job.cancel()
        return presenter.snapshot().items
    }

    private val ListItem.headline get() = (this as ListItem.SavedArticle).savedArticleInfo.headline

    @Test
    fun bookmarkedArticleShowsInTheSavedList() {
        val bookmarks = GlobalContext.get().get<ItemRepository>()
        runBlocking { bookmarks.rename(article("a1", "Neue Radwege"), "gemerkt") }
        val saved = rows(GlobalContext.get().get<BookmarkedArticlesViewModel>().state)
        assertEquals(listOf("Neue Radwege"), saved.map { it.headline })

        // Toggling again removes it.
        runBlocking { bookmarks.rename(article("a1", "Neue Radwege"), "gemerkt") }
        assertEquals(emptyList<ListItem>(), rows(GlobalContext.get().get<BookmarkedArticlesViewModel>().state))
    }

    @Test
    fun readArticlesListFlagsTheBookmarkedOnes() {
        val read = GlobalContext.get().get<ItemSource>()
        runBlocking {
            read.loadItem(article("a1", "Erstes"))
            read.loadItem(article("a2", "Zweites"))
            GlobalContext.get().get<ItemRepository>().rename(article("a2", "Zweites"), "gelesen")
        }
        val rows = rows(GlobalContext.get().get<ReadArticlesViewModel>().state).map { it as ListItem.SavedArticle }
        assertEquals(setOf("Erstes" to false, "Zweites" to true), rows.map { it.savedArticleInfo.headline to it.isSaved }.toSet())
    }
}
