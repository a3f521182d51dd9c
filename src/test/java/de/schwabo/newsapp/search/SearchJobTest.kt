package de.schwabo.newsapp.search

import android.os.Looper
import api.fallback.FallbackProvider as ApiComponent
import app.config2.Environment
import app.di.ApiReferenceNativeAdapterFactory
import app.events2.AnalyticsProperty
import app.events2.Event
import app.events2.SearchTriggeredEvent
import app.json2.AdapterRegistry
import app.network2.ApiServiceProvider
import app.search.GetLastSearchTermsUseCase
import app.teaser.di.ApiLabelsAdapterFactory
import app.teaser.di.ApiTeaserAdapterFactory
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.news.teaser.data.model.ApiLabels
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser
import de.fenvatec.oneapp.oneapp.search.impl.data.source.model.ApiSearchResult
import de.schwabo.newsapp.StopKoinRule
import json.ApiServicesRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import di2.NewsModule
import search.di.SearchModule
import search.di.SearchResultAdapterFactory
import search.ui.SearchAction
import search.ui.SearchConfig
import search.ui.SearchViewModel
import shared.FallbackComponentAdapterFactory
import shared.SharedModuleDefinition
import tracking.TrackingModule

@RunWith(RobolectricTestRunner::class)
class SearchJobTest {
    @get:Rule val koin = StopKoinRule()

    private val tracked = mutableListOf<Event>()

    // The search feature's module with the shared ones it resolves from (settings store, JSON,
    // the content API's Retrofit), registered as KoinAppModule does.
    private fun searchKoin() = koinApplication {
        androidContext(RuntimeEnvironment.getApplication())
        val registry = AdapterRegistry()
        registry.registerSubtype(ApiReference.Native::class.java, listOf("articleReference"), listOf(ApiReference::class), ApiReferenceNativeAdapterFactory)
        registry.registerSubtype(ApiTeaser::class.java, listOf("teaser"), listOf(ApiComponent::class), ApiTeaserAdapterFactory)
        registry.registerSubtype(ApiLabels::class.java, emptyList(), emptyList(), ApiLabelsAdapterFactory)
        registry.registerFallback(ApiComponent::class.java, FallbackComponentAdapterFactory)
        registry.registerSubtype(ApiSearchResult::class.java, listOf("searchResult"), listOf(ApiComponent::class), SearchResultAdapterFactory)
        modules(
            module(moduleDeclaration = SharedModuleDefinition),
            module(moduleDeclaration = NewsModule(ApiServiceProvider.Config())),
            module {
                single<ApiServicesRegistry> { registry }
                single { Environment() }
                single<TrackingModule> { RecordingTracking(tracked) }
            },
            SearchModule(SearchConfig()),
        )
    }.koin

    @Test
    fun submittedTermFindsArticleAndIsKeptAsLastSearch() {
        TestServer.server
        val koin = searchKoin()
        val viewModel = koin.get<SearchViewModel>()
        var items: List<SearchAction> = emptyList()
        val screen = MainScope()
        screen.launch { viewModel.items.collect { items = it } }
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.searchTermState.value = "Radrennen"
        viewModel.startSearch()
        waitFor { items.any { it is SearchAction.Teaser } }

        val teaser = items.filterIsInstance<SearchAction.Teaser>().single().teaser
        assertEquals("Radrennen führt durch die Stadt", teaser.headline)
        assertEquals(listOf("Radrennen"), runBlocking { koin.get<GetLastSearchTermsUseCase>().execute().first() })
        assertEquals(listOf<Event>(SearchTriggeredEvent("Radrennen")), tracked.toList())
        screen.cancel()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: ${TestServer.server.trackingEvents} $tracked" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private class RecordingTracking(val events: MutableList<Event>) : TrackingModule {
        override val trackingEnabled = MutableStateFlow(true)
        override fun getTrackingId(): String? = null
        override fun initialize() = Unit
        override fun <T> trackUserProperty(userPropertyEvent: AnalyticsProperty<T>) = Unit
        override fun trackEvent(trackingEvent: Event) { events += trackingEvent }
        override fun setTrackingEnabled(enabled: Boolean) = Unit
    }
}
