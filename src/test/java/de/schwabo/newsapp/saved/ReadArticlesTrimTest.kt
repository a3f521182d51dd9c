/*
 * Exercises two DAOs of an in-memory BookmarksDatabase under Robolectric. The read-list DAO from
 * pageSyncer() receives 252 ReadArticles whose numeric field runs from 0 to 251, and it must
 * return 250 of them, the highest first. The DAO from pagedRepository() saves one Bookmark, which
 * observeStatus reports by its id, and no longer reports it after countItems.
 */
package de.schwabo.newsapp.saved

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.db.BookmarksDatabase
import de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model.DbReference
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import savedarticles.Bookmark
import savedarticles.ReadArticle

/** The read list keeps the newest 250 read articles; bookmarks are stored by id (through the hand-written Room code). */
@RunWith(RobolectricTestRunner::class)
class ReadArticlesTrimTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    /**
     * Built in a field initializer and JUnit creates a new instance for each test, so each test
     * starts with an empty in-memory database.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), BookmarksDatabase::class.java).build()

    @Test
    fun keepsOnlyTheNewest250ReadArticles() = runBlocking {
        val dao = db.pageSyncer()
        // 252 inserts are two above the 250 kept, so exactly id0 and id1, the two lowest values,
        // must be dropped.
        repeat(252) { i -> dao.syncWithDelay(ReadArticle("id$i", i.toLong(), DbReference.Unknown(), null, "h$i", null, null, null)) }
        val ids = dao.loadItems().map { it.id }
        assertEquals(250, ids.size)
        // id251 carries the highest value, so loadItems must list the largest value first.
        assertEquals("id251", ids.first())
        assertFalse("id0" in ids || "id1" in ids)
    }

    @Test
    fun savedBookmarkIsReportedUntilDeleted() = runBlocking {
        val dao = db.pagedRepository()
        val bookmark = Bookmark("url", 1L, DbReference.Web("https://example.org/a", true), null, "h", null, null, null)
        dao.save(bookmark)
        assertTrue(dao.observeStatus("url").first())
        // countItems is the only call between the true and the false reading, so it is what
        // removes the bookmark; it returns 1 for the single row.
        assertEquals(1, dao.countItems(bookmark))
        assertFalse(dao.observeStatus("url").first())
    }
}
