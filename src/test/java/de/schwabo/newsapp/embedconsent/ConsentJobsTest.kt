/*
 * Exercises consent from the stored choice to embed unblocking. SourcePointController instances
 * use the Robolectric application, a ContentSource whose progress flow yields a fixed SourcePoint
 * config, and a tracking module that records events. The consent message appears in a bare
 * AppCompatActivity and is answered by clicking its buttons. Controllers built in one test share
 * the stored choice. One test resolves the consent module from the app's Koin modules. The last
 * one starts the whole app and changes consent through the profile's privacy settings.
 */
package de.schwabo.newsapp.embedconsent

import de.schwabo.newsapp.R
import de.schwabo.newsapp.StandInServer
import newsapp.server.LaunchApp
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.koin.core.context.GlobalContext
import tracking.TrackingModule

@RunWith(RobolectricTestRunner::class)
class ConsentJobsTest {
    companion object {
        @ClassRule @JvmField val standIn = StandInServer()
    }

    // The app's own Koin stays for the start from MainActivity; the other tests build what they use.
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule(stopAppKoinFirst = false)

    // The stand-in's property: the app's own controller (created at its start) answers from the same stored choice.
    private val config = SourcePoint("pm", 1, "local.newsapp", SourcePointVendors(
        SourcePointVendor("v-firebase", false), SourcePointVendor("v-adjust", true), null, null, null))

    /**
     * Only getProgress carries data, the SourcePoint config. Every other flow is empty and refresh
     * does nothing.
     */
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
        // Tracking reports itself enabled from the start.
        override val trackingEnabled: Flow<Boolean> = MutableStateFlow(true)
        override fun getTrackingId(): String? = null
        override fun initialize() = Unit
        override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) = Unit
        override fun trackEvent(trackingEvent: Event) { tracked += trackingEvent }
        override fun setTrackingEnabled(enabled: Boolean) = Unit
    }

    /**
     * The theme is set before setup because AppCompat views need an AppCompat theme when the
     * activity creates them. idle then runs the tasks queued during the start.
     */
    private fun startActivity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        return controller.setup().get().also { idle() }
    }

    /**
     * Runs every task queued on the paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Fails with a message naming the label when no such button is shown. After the click the
     * looper runs so the answer takes effect.
     */
    private fun AppCompatActivity.click(label: String) {
        checkNotNull(window.decorView.button(label)) { "no $label button shown" }.performClick()
        idle()
    }

    @Test
    fun acceptedConsentIsStoredAndReadAtTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        val first = SourcePointController(app, content, lazyOf(tracking))
        val activity = startActivity()
        // No choice is stored yet, so the state stays Unknown until the message is answered.
        assertEquals(ConsentStatus.Unknown, first.latestState.value)
        activity.click("Accept all")
        val given = first.latestState.value as ConsentStatus.Provided
        // Accepting everything gives a Provided state with adjust enabled.
        assertTrue(given.information.vendors.adjustEnabled)

        // A later start finds the stored choice: no message, the same consent.
        val second = SourcePointController(app, content, lazyOf(tracking))
        val next = startActivity()
        // No Accept all button on the second start means no consent message was shown.
        assertEquals(null, next.window.decorView.button("Accept all"))
        assertEquals(given, second.latestState.value)
    }

    @Test
    fun consentToItsVendorUnblocksAnEmbed() {
        val sourcePoint = SourcePointController(RuntimeEnvironment.getApplication(), content, lazyOf(tracking))
        // The consent module wraps the same controller, so its updateConsent changes the state
        // that shown() reads.
        val consent = ConsentModuleImpl(content, sourcePoint)
        // Rejecting all leaves "v-video" unaccepted.
        startActivity().click("Reject all")
        val embed = EmbedMedia("e1", "https://video.example/e1", Vendor("v-video", "Video", listOf("p1")), needsConsent = true)

        // Maps the single embed to a feed item with a consent check that passes when the embed
        // needs no consent or its vendor id is accepted in the controller's current state.
        fun shown(): FeedItem {
            val ids = (sourcePoint.latestState.value as ConsentStatus.Provided).information.vendors.acceptedVendorIds
            return FeedItemMapper.buildItems(listOf(embed), emptySet(), emptySet(), "g", false, emptyMap(), ClusterType.None,
                { !it.needsConsent || it.vendor.id in ids }, {}, {}, {}, {}).single()
        }
        // Before consent, the embed becomes a callback item that waits for consent.
        assertTrue(shown() is FeedItem.EmbedCallbackItem)

        // Granting the embed's vendor adds it to the accepted ids, so the same mapping now gives a
        // plain embed item.
        runBlocking { consent.updateConsent(embed.vendor) }
        assertTrue(shown() is FeedItem.EmbedItem)
    }

    @Test
    fun consentModuleResolvesWhileTrackingAsksForConsent() {
        // A separate Koin application, not the global one, built from the app's modules plus the
        // test bindings.
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(KoinModules.module, module {
                single<ContentSource> { content }
                // Building TrackingModule resolves ConsentManager first, so the consent module
                // must be creatable while tracking is still being created.
                single<TrackingModule> { get<ConsentManager>(); tracking }
            })
        }.koin
        assertTrue(koin.get<ConsentManager>() is ConsentModuleImpl)
        assertEquals(tracking, koin.get<TrackingModule>())
    }

    /** From the app's start: "Accept all" grants the vendor list; "Reject all" in the settings refuses adjust, which asks for a restart. */
    @Test @Config(qualifiers = "w400dp-h2000dp")
    fun acceptAllThenRejectAllAsksForARestart() {
        val activity = LaunchApp.startAsFirstTimeUser(3000)
        val consent = GlobalContext.get().get<ConsentManager>()
        // Reads the first state from the app's ConsentManager. The cast fails unless consent is
        // Provided.
        fun vendors() = (runBlocking { consent.observeState().first() } as ConsentStatus.Provided).information.vendors
        // After the start, the accepted ids include adjust, Google ads and the video vendor, and
        // analytics is granted.
        assertTrue(vendors().acceptedVendorIds.containsAll(listOf("v-adjust", "v-google-ads", "video-vendor")))
        assertTrue(consent.isGoogleAnalyticsGranted())

        // Opens the profile through its menu item and then the privacy settings, where the same
        // Reject all button is clicked.
        shadowOf(activity).clickMenuItem(R.id.item_profile)
        LaunchApp.runFor(2000)
        assertTrue(LaunchApp.tapText(activity.window.decorView, "Privacy settings"))
        LaunchApp.runFor(2000)
        activity.click("Reject all")
        LaunchApp.runFor(2000)

        // Rejecting leaves no accepted vendor.
        assertEquals(emptySet<String>(), vendors().acceptedVendorIds)
        // The latest dialog must be showing and contain the restart text.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(LaunchApp.describe(dialog.window!!.decorView).any { it.contains("Restart needed") })
    }
}
