package de.schwabo.newsapp.embedconsent

import newsapp.server.button
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.config2.SourcePoint
import app.config2.SourcePointVendor
import app.config2.SourcePointVendors
import app.consent4.EmbedMedia
import app.di7.KoinModules
import app.consent4.Vendor
import app.events2.AnalyticsProperty
import app.events2.Event
import app.feed.presentation.FeedItemMapper
import app.source.ContentSource
import consent2.ConsentManager
import consent2.ConsentStatus
import consent3.ConsentModuleImpl
import consent3.SourcePointController
import feed.ui.ClusterType
import feed.ui.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tracking.TrackingModule

@RunWith(RobolectricTestRunner::class)
class ConsentJobsTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    private val config = SourcePoint("pm", 1, "news.example", SourcePointVendors(
        SourcePointVendor("v-firebase", false), SourcePointVendor("v-adjust", true), null, null, null))

    private val content = object : ContentSource {
        override fun getProgress() = flowOf(config)
        override fun getGroupedItems() = emptyFlow<Nothing>()
        override fun getSubscriptions() = emptyFlow<Nothing>()
        override fun getPlaylists() = emptyFlow<Nothing>()
        override fun getHistory() = emptyFlow<Nothing>()
        override fun getEpisodes() = emptyFlow<Nothing>()
        override fun getSearchResults() = emptyFlow<Nothing>()
        override fun refresh() = Unit
    }

    private val tracked = mutableListOf<Event>()
    private val tracking = object : TrackingModule {
        override val trackingEnabled: Flow<Boolean> = MutableStateFlow(true)
        override fun getTrackingId(): String? = null
        override fun initialize() = Unit
        override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) = Unit
        override fun trackEvent(trackingEvent: Event) { tracked += trackingEvent }
        override fun setTrackingEnabled(enabled: Boolean) = Unit
    }

    private fun startActivity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        return controller.setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun AppCompatActivity.click(label: String) {
        checkNotNull(window.decorView.button(label)) { "no $label button shown" }.performClick()
        idle()
    }

    @Test
    fun acceptedConsentIsStoredAndReadAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val first = SourcePointController(app, content, lazyOf(tracking))
        val activity = startActivity()
        assertEquals(ConsentStatus.Unknown, first.latestState.value)
        activity.click("Accept all")
        val given = first.latestState.value as ConsentStatus.Provided
        assertTrue(given.information.vendors.adjustEnabled)

        // A later start finds the stored choice: no message, the same consent.
        val second = SourcePointController(app, content, lazyOf(tracking))
        val next = startActivity()
        assertEquals(null, next.window.decorView.button("Accept all"))
        assertEquals(given, second.latestState.value)
    }

    @Test
    fun consentToItsVendorUnblocksAnEmbed() {
        val sourcePoint = SourcePointController(RuntimeEnvironment.getApplication(), content, lazyOf(tracking))
        val consent = ConsentModuleImpl(content, sourcePoint)
        startActivity().click("Reject all")
        val embed = EmbedMedia("e1", "https://video.example/e1", Vendor("v-video", "Video", listOf("p1")), needsConsent = true)

        fun shown(): FeedItem {
            val ids = (sourcePoint.latestState.value as ConsentStatus.Provided).information.vendors.acceptedVendorIds
            return FeedItemMapper.buildItems(listOf(embed), emptySet(), emptySet(), "g", false, emptyMap(), ClusterType.None,
                { !it.needsConsent || it.vendor.id in ids }, {}, {}, {}, {}).single()
        }
        assertTrue(shown() is FeedItem.EmbedCallbackItem)

        runBlocking { consent.updateConsent(embed.vendor) }
        assertTrue(shown() is FeedItem.EmbedItem)
    }

    @Test
    fun consentModuleResolvesWhileTrackingAsksForConsent() {
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(KoinModules.module, module {
                single<ContentSource> { content }
                single<TrackingModule> { get<ConsentManager>(); tracking }
            })
        }.koin
        assertTrue(koin.get<ConsentManager>() is ConsentModuleImpl)
        assertEquals(tracking, koin.get<TrackingModule>())
    }
}
