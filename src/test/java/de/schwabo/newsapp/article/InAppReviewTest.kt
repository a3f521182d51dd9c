package de.schwabo.newsapp.article

import de.schwabo.newsapp.StandInServer
import androidx.compose.runtime.mutableStateOf
import app.display.SettingsStore
import app.events2.Event
import app.events2.Rating1ScreenShareClickedEvent
import app.feed.RatingSubmitAction
import app.feed.ShowReviewReference
import app.settings.IntPref
import app.settings.LongPref
import article.content.ArticleDetailViewModel
import de.schwabo.newsapp.StopKoinRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** After more than 30 article views the article screen asks for a rating, at most once in 180 days. */
@RunWith(RobolectricTestRunner::class)
class InAppReviewTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    @get:Rule val koin = StopKoinRule(stopAppKoinFirst = false)

    @Test
    fun askedOnceAfterThirtyArticleViews() {
        val koin = GlobalContext.get()
        val settings = koin.get<SettingsStore>()
        // The view model is resolved with article id "a1" as its parameter.
        val viewModel = koin.get<ArticleDetailViewModel> { parametersOf("a1") }
        val shouldAsk = ShowReviewReference(viewModel)

        // At exactly 30 views the answer is no, because the rule needs more than 30.
        settings.put(IntPref(), 30)
        assertFalse(shouldAsk())
        settings.put(IntPref(), 31)
        val before = System.currentTimeMillis()
        assertTrue(shouldAsk())
        // Asking stores the time of the ask in the LongPref, no earlier than the moment taken just
        // before the call.
        assertTrue(settings.getOrDefault(LongPref(), 0L) >= before)
        // Asked just now: not again within 180 days.
        assertFalse(shouldAsk())
    }

    @Test
    fun submittedRatingPicksTheFollowUpDialog() {
        val events = mutableListOf<Event>()
        val rating = mutableStateOf(4)
        val main = mutableStateOf(true)
        val store = mutableStateOf(false)
        val feedback = mutableStateOf(false)
        // Events go straight into the list, and the three dialog flags are plain mutable states
        // the action writes.
        val submit = RatingSubmitAction(events::add, rating, main, store, feedback)

        submit()
        // A rating of 4 sends the share-click event with that rating and switches from the main
        // dialog to the store dialog.
        assertEquals(listOf<Event>(Rating1ScreenShareClickedEvent(4)), events)
        assertEquals(listOf(false, true, false), listOf(main.value, store.value, feedback.value))

        // The store flag is reset so the next check sees only what this submit sets. A rating of 3
        // opens the feedback dialog instead.
        rating.value = 3
        store.value = false
        submit()
        assertEquals(listOf(false, false, true), listOf(main.value, store.value, feedback.value))
    }
}
