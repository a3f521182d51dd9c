/*
 * Parses the repository's config.json with Moshi and maps it to the domain model. The result is
 * served through UpdateViewModel as the ContentSource of a Koin graph that holds
 * ContentMenuModule. The test waits for ContentMenuViewModel's first non-empty item list and
 * checks that known section names appear in its string form. HttpClient and TrackingModule are
 * replaced by inert proxies, so the menu is built from the config alone. The main dispatcher is
 * swapped for an unconfined test dispatcher around each test.
 */
package de.schwabo.newsapp.webview

import app.config.di.NavigationEntrySectionEntryAdapterFactory
import app.config.di.NavigationEntrySubSectionAdapterFactory
import app.config.di.NavigationEntrySubSectionEntryAdapterFactory
import app.config.di.NavigationEntryTopLevelAdapterFactory
import app.config.di.NavigationSectionAdapterFactory
import app.config2.BuildMetadata
import app.di.ApiReferenceNativeAdapterFactory
import app.di.ApiReferenceWebAdapterFactory
import app.di.MailToAdapterFactory
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import app.content.AppVersion
import app.content.InclusiveState
import app.content.Optional
import app.contentmenu.ContentMenuViewModel
import app.contentmenu.config.ContentMenuConfig
import app.contentmenu.di.ContentMenuModule
import app.json2.AdapterRegistry
import app.mapping.toDomain
import app.source.ContentSource
import app.source2.ItemSource
import app.update.UpdateViewModel
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiDynamicConfig
import de.fenvatec.oneapp.core.config.impl.data.source.model.ApiNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import navigation.HttpClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import tracking.TrackingModule
import java.io.File
import java.lang.reflect.Proxy

/** The content menu lists the navigation entries of the app config (stubs/server/data/config.json). */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class ContentMenuConfigTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())
    @After fun tearDown() = Dispatchers.resetMain()

    /**
     * Builds a dynamic proxy whose every method returns false for a primitive boolean and null
     * otherwise. Proxy only implements interfaces, so the type must be one. Any method returning
     * another primitive, such as int, would throw on unboxing the null.
     */
    private fun <T> inert(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.returnType == java.lang.Boolean.TYPE) false else null
    })

    /**
     * Each registerSubtype maps wire type names to a subtype of ApiReference or ApiNavigation and
     * its adapter factory. ApiReference.Native takes six names, including "unknown".
     */
    @Test
    fun menuListsTheConfigsNavigation() {
        // The wire names as KoinAppModule registers them.
        val moshi = Moshi.Builder().also { builder ->
            AdapterRegistry()
                .registerSubtype(ApiReference.Native::class.java, listOf("topicReference", "articleReference", "authorReference", "departmentReference", "plusPageReference", "unknown"), listOf(ApiReference::class), ApiReferenceNativeAdapterFactory)
                .registerSubtype(ApiReference.Web::class.java, listOf("webReference"), listOf(ApiReference::class), ApiReferenceWebAdapterFactory)
                .registerSubtype(ApiReference.MailTo::class.java, listOf("mailToReference"), listOf(ApiReference::class), MailToAdapterFactory)
                .registerSubtype(ApiNavigation.Entry.TopLevel::class.java, listOf("topLevelEntry"), listOf(ApiNavigation::class), NavigationEntryTopLevelAdapterFactory)
                .registerSubtype(ApiNavigation.Section::class.java, listOf("section"), listOf(ApiNavigation::class), NavigationSectionAdapterFactory)
                .registerSubtype(ApiNavigation.Entry.SectionEntry::class.java, listOf("sectionEntry"), listOf(ApiNavigation::class), NavigationEntrySectionEntryAdapterFactory)
                .registerSubtype(ApiNavigation.Entry.SubSection::class.java, listOf("subSection"), listOf(ApiNavigation::class), NavigationEntrySubSectionAdapterFactory)
                .registerSubtype(ApiNavigation.Entry.SubSectionEntry::class.java, listOf("subSectionEntry"), listOf(ApiNavigation::class), NavigationEntrySubSectionEntryAdapterFactory)
                .configure(builder)
        }.build()
        // The relative path resolves against the working directory, so the test must run from the
        // module directory. The !! fails if the JSON is a literal null.
        val config = moshi.adapter(ApiDynamicConfig::class.java).fromJson(File("stubs/server/data/config.json").readText())!!.toDomain()
        // Emits one InclusiveState with the parsed config present and an Empty second field.
        val source = object : ItemSource {
            override fun getItems() = flowOf(InclusiveState(Optional.Just(config), Optional.Empty, false))
        }
        // Starts a global Koin with only the menu module and these stubs, so a dependency missing
        // from them fails when the view model is resolved.
        val app = startKoin {
            modules(ContentMenuModule(ContentMenuConfig(false)), module {
                // The version is parsed with !!. The two other metadata fields are left as empty
                // strings.
                single<ContentSource> { UpdateViewModel(source, BuildMetadata(AppVersion.create("1.0.0")!!, "", "")) }
                single { inert(HttpClient::class.java) }
                single { inert(TrackingModule::class.java) }
            })
        }
        val viewModel = app.koin.get<ContentMenuViewModel>()
        // Waits at most 5 seconds for the first non-empty list, failing with a timeout instead of
        // hanging. The list's string form is then searched by substring.
        val items = runBlocking { withTimeout(5000) { viewModel.itemsState.first { it.isNotEmpty() } } }.toString()
        listOf("Ressorts", "Lokales", "Sport", "Themen", "Alltag").forEach { assertTrue("$it in $items", items.contains(it)) }
    }
}
