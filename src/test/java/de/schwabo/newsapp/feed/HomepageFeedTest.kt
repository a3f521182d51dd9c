/*
 * Checks the homepage path end to end against a local ContentServer. An HTTP client, Retrofit and
 * the Moshi from moshi() feed RemoteFeedDataSourceImpl, FeedRepositoryImpl and
 * FeedMetadataProvider, whose config flow is read until it leaves Loading. The Homepage's blocks
 * then go through FeedItemMapper.buildItems, and the test checks the teaser rows and one header
 * row. The server starts when JUnit creates the test instance and is stopped after the test, so
 * each test gets its own server.
 */
package de.schwabo.newsapp.feed

import api.fallback.FallbackProvider as ApiComponent
import app.content.LoadState
import app.content.getFlowResultData
import app.di.ApiImageAdapterFactory
import app.di.ApiReferenceNativeAdapterFactory
import app.di2.PlaceholderAdapterFactory
import app.feed.di.BreakingNewsGroupAdapterFactory
import app.feed.di.DepartmentGroupAdapterFactory
import app.feed.di.TeaserGroupAdapterFactory
import app.feed.di.TopicGroupAdapterFactory
import app.feed.presentation.FeedItemMapper
import app.json2.AdapterRegistry
import app.network2.ApiServiceProvider
import app.network2.HttpClientFactory
import app.network2.RetrofitFactory
import app.news.feed.RemoteFeedDataSourceImpl
import com.squareup.moshi.Moshi
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.media.audioplayer.data.model.ApiPodcastPlaceholder
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAd
import de.fenvatec.oneapp.oneapp.bannerad.model.ApiAdJsonAdapter
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiBreakingNewsGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiDepartmentGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepage
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiHomepageJsonAdapter
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTeaserGroup
import de.fenvatec.oneapp.news.feed.impl.data.source.impl.model.ApiTopicGroup
import de.fenvatec.oneapp.news.teaser.data.model.ApiLabels
import de.fenvatec.oneapp.news.teaser.data.model.ApiLabelsJsonAdapter
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaserJsonAdapter
import feed.FeedMetadataProvider
import feed.repository2.FeedRepositoryImpl
import feed.ui.ClusterType
import feed.ui.FeedItem
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import label.ApiLabel
import newsapp.server.ContentServer
import okhttp3.Cache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import page.Homepage
import java.nio.file.Files

/** Page/home from the stand-in server, through the feed's data source, repository and use case, into the feed rows. */
@RunWith(RobolectricTestRunner::class)
class HomepageFeedTest {
    /**
     * Uses the rule with its default arguments, unlike the tests that start the whole app and pass
     * stopAppKoinFirst = false.
     */
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    /**
     * Started in the field initializer, so it is already running before the test method builds its
     * base URL from server.baseUrl.
     */
    private val server = ContentServer().start()

    /**
     * Stops the server made for this test instance.
     */
    @After fun stop() = server.stop()

    /** The homepage's part of the JSON registrations that KoinAppModule makes at start. */
    private fun moshi(): Moshi {
        // Each registration below is applied to the Moshi builder only when configure is called at
        // the end, so all of them must come before that call.
        val registry = AdapterRegistry()
        // The three reference type strings all map to the single ApiReference.Native class,
        // registered under ApiReference.
        registry.registerSubtype(ApiReference.Native::class.java, listOf("topicReference", "articleReference", "departmentReference"), listOf(ApiReference::class), ApiReferenceNativeAdapterFactory)
        // One registration per entry of ApiImage.validTypes, each with a one-element type list,
        // all sharing ApiImageAdapterFactory.
        ApiImage.validTypes.forEach { registry.registerSubtype(ApiImage::class.java, listOf(it), listOf(ApiComponent::class), ApiImageAdapterFactory) }
        registry.registerSubtype(ApiTeaser::class.java, listOf("teaser", "highlightedTeaser"), listOf(ApiComponent::class)) { m: Moshi -> ApiTeaserJsonAdapter(m) }
        // Enum values this registry cannot match are read as ApiLabel.UNKNOWN.
        registry.registerEnumDefault(ApiLabel::class, ApiLabel.UNKNOWN)
        // Registered with empty type and parent lists, so only its adapter factory is added.
        registry.registerSubtype(ApiLabels::class.java, emptyList(), emptyList()) { m: Moshi -> ApiLabelsJsonAdapter(m) }
        registry.registerSubtype(ApiTeaserGroup::class.java, listOf("teaserGroup"), listOf(ApiComponent::class), TeaserGroupAdapterFactory)
        // The topic, department and breaking-news groups are registered under both ApiComponent
        // and their own class; teasers, ads, placeholders and the homepage only under
        // ApiComponent.
        registry.registerSubtype(ApiTopicGroup::class.java, listOf("topicGroup"), listOf(ApiComponent::class, ApiTopicGroup::class), TopicGroupAdapterFactory)
        registry.registerSubtype(ApiDepartmentGroup::class.java, listOf("departmentGroup"), listOf(ApiComponent::class, ApiDepartmentGroup::class), DepartmentGroupAdapterFactory)
        registry.registerSubtype(ApiBreakingNewsGroup::class.java, listOf("breakingNewsGroup"), listOf(ApiComponent::class, ApiBreakingNewsGroup::class), BreakingNewsGroupAdapterFactory)
        registry.registerSubtype(ApiAd::class.java, listOf("bannerAd"), listOf(ApiComponent::class), ::ApiAdJsonAdapter)
        registry.registerSubtype(ApiPodcastPlaceholder::class.java, listOf("podcastPlaceholder"), listOf(ApiComponent::class), PlaceholderAdapterFactory)
        registry.registerSubtype(ApiHomepage::class.java, listOf("homepage"), listOf(ApiComponent::class)) { m: Moshi -> ApiHomepageJsonAdapter(m) }
        // configure copies the registrations into the builder before build, so the returned Moshi
        // holds every adapter listed above.
        return Moshi.Builder().also { registry.configure(it) }.build()
    }

    @Test
    fun homepageRowsCarryTheServersTeasers() {
        // A new temporary directory on every run, so the 1 MiB (1024 * 1024 = 1,048,576 bytes)
        // response cache starts empty.
        val http = HttpClientFactory(Cache(Files.createTempDirectory("http").toFile(), 1024 * 1024))
        // Requests go to the server's address plus "/sb/v1", parsed with the registry-built Moshi
        // so the homepage's component types resolve.
        val api = ApiServiceProvider(RetrofitFactory("${server.baseUrl}/sb/v1", moshi(), http))
        val getHomePage = FeedMetadataProvider(FeedRepositoryImpl(RemoteFeedDataSourceImpl(api)))

        // Skips Loading emissions and takes the first other state; withTimeout fails the test if
        // none comes within 20 s.
        val state = runBlocking { withTimeout(20_000) { getHomePage.getConfig().getFlowResultData().first { it.loadState !is LoadState.Loading } } }
        // Any state other than Success ends the test with the whole state in the message.
        val homepage = (state.loadState as? LoadState.Success<Homepage>)?.data ?: error("no homepage: $state")

        // Empty sets and map, ClusterType.None and no-op callbacks, so the rows come from the
        // homepage blocks and the fixed arguments.
        val rows = FeedItemMapper.buildItems(homepage.blocks, emptySet(), emptySet(), "home", true, emptyMap(), ClusterType.None, { false }, {}, {}, {}, {})
        val headlines = rows.filterIsInstance<FeedItem.TeaserItem>().map { it.teaser.headline }
        // map, not mapNotNull: a teaser with a null headline still counts toward the nine.
        assertEquals(9, headlines.size)
        assertTrue(headlines.toString(), "Neue Radwege in der Innenstadt" in headlines)
        // A header row titled "Sport" must exist among the rows, not only teasers.
        assertTrue(rows.any { it is FeedItem.HeaderItem && it.title == "Sport" })
    }
}
