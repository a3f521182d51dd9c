/*
 * Builds an ArticleDetailViewModel for article "a1" from hand-made collaborators and checks the
 * block list its items flow emits. The fake NewsFeedApi is the only place the article is handed
 * out: it reaches the view model through ArticleRepositoryImpl and GetArticleUseCase. The fake
 * ConsentManager reports a Provided state whose vendor id set holds only "v-ok". Collaborators the
 * tests never touch come from a reflective proxy. Main is swapped for an unconfined test
 * dispatcher before each test and restored after it, so work the view model sends to Main runs at
 * once on the test thread.
 */
package de.schwabo.newsapp.article

import app.account.repository.ItemRepository
import app.config2.Environment
import app.consent3.ConsentController
import app.consent4.EmbedMedia
import app.consent4.Vendor
import app.content.ArticleReference
import app.content.LoadingState
import app.content.SavedArticleInfo
import app.content.Success
import app.content.TextInline
import app.news.api2.NewsFeedApi
import article.content.ArticleBlock
import article.content.ArticleDetailViewModel
import article.model.Article
import article.model.Body
import article.model.Header
import article.model.Paragraph
import consent2.ConsentInformation
import consent2.ConsentInformationVendors
import consent2.ConsentManager
import consent2.ConsentStatus
import content.HeadingBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import news.article.data.ArticleRepositoryImpl
import offerpage.OfferPageData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reader.ui.WebViewCache
import usecase.GetArticleUseCase
import java.lang.reflect.Proxy

/** An article becomes the screen's blocks; embeds wait for their vendor's consent, a paywall cuts the text. */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class ArticleDetailViewModelTest {
    @get:Rule val koin = de.schwabo.newsapp.StopKoinRule()

    /**
     * Main must be replaced before the view model is created, and resetMain afterwards keeps the
     * swap from leaking into later test classes.
     */
    @Before fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun tearDown() = Dispatchers.resetMain()

    // Collaborators the item mapping never calls: every interface method answers null (or another such stand-in).
    private inline fun <reified T> unused(): T = unused(T::class.java)

    /**
     * Proxy handler: a method returning an interface gets another proxy of that type, built
     * recursively, so chained calls do not throw at once. Every other method returns null, which a
     * method with a primitive return type cannot unbox.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unused(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
        if (method.returnType.isInterface) unused(method.returnType) else null
    } as T

    /**
     * A paragraph of one text run with no marks, matching the TextInline the paragraph assertions
     * expect.
     */
    private fun paragraph(text: String) = Paragraph(listOf(TextInline(text, emptyList())))

    /**
     * The vendor id doubles as its name, the URL is built from the embed id, and the last argument
     * marks the embed as needing consent.
     */
    private fun embed(id: String, vendorId: String) = EmbedMedia(id, "https://embed/$id", Vendor(vendorId, vendorId, null), true)

    /**
     * The blocks become the content of article "a1". A value passed here as one more block, such
     * as offer page data, sits in the same content list.
     */
    private fun viewModel(vararg content: app.content.Block): ArticleDetailViewModel {
        val article = Article("a1", null, content.toList(),
            SavedArticleInfo(ArticleReference.NativeReference("article", "a1"), null, null, null, "Title", null, null), null, null)
        // loadFeed emits nothing. observeConsent emits LoadingState first and then Success with
        // the article.
        val api = object : NewsFeedApi {
            override fun loadFeed(targetWohnort: String, targetGender: String, additionalFilters: List<String>) =
                emptyFlow<app.content.State<app.content4.TeaserList>>()
            override fun observeConsent(includeVideos: Boolean, includePremium: String) = flowOf(LoadingState, Success(article))
        }
        // Delegates to a proxy. Only isEnabled is real, and it reports false for every item.
        val bookmarks = object : ItemRepository by unused() {
            override fun isEnabled(item: app.content.Captioned) = flowOf(false)
        }
        // Analytics is refused, and the state never changes. updateConsent does nothing, so any
        // unblocking seen later must come from the view model's own state.
        val consent = object : ConsentManager by unused() {
            override fun isGoogleAnalyticsGranted() = false
            override fun observeState() = flowOf<ConsentStatus>(ConsentStatus.Provided(ConsentInformation("u", emptyList(),
                ConsentInformationVendors(false, false, false, false, false, setOf("v-ok")))))
            override suspend fun updateConsent(update: Vendor) {}
        }
        // WebViewCache gets the Robolectric application. The use case is built from the same fake
        // api, bookmarks and consent, so the view model and its use case see one consent state.
        return ArticleDetailViewModel("a1", unused(), unused(), bookmarks, consent, unused(), unused(),
            WebViewCache(RuntimeEnvironment.getApplication()), unused(), unused<ConsentController>(),
            GetArticleUseCase(ArticleRepositoryImpl(api), bookmarks, consent), null, Environment(), unused())
    }

    @Test
    fun loadsArticleIntoBlocksAndBlocksEmbedsWithoutConsent() = runBlocking {
        // A header with kicker and headline, then a body with one paragraph and two embeds: one
        // from the accepted vendor "v-ok" and one from "v-no".
        val viewModel = viewModel(
            Header(listOf(HeadingBlock.Kicker("K"), HeadingBlock.Headline("Title"))),
            Body(listOf(paragraph("p1"), embed("e1", "v-ok"), embed("e2", "v-no"))),
        )
        // first() waits for one emission and takes it. The assertions expect it to already hold
        // the mapped article, not a loading state.
        val items = viewModel.items.first()
        // Header blocks come first and keep their order: kicker, then headline.
        assertEquals(ArticleBlock.HeaderBlock.Kicker("K"), items[0])
        assertEquals(ArticleBlock.HeaderBlock.Headline("Title"), items[1])
        // false means the paragraph is not truncated, since this article has no offer page.
        assertEquals(ArticleBlock.BodyBlock.Paragraph(listOf(TextInline("p1", emptyList())), false), items[2])
        // The consented vendor's embed shows; the other waits behind its consent guard.
        assertEquals("e1", (items[3] as ArticleBlock.BodyBlock.InteractiveEmbed).embed.id)
        // The blocked embed is a CallbackEmbed, which carries the onReady callback called below.
        val blocked = items[4] as ArticleBlock.BodyBlock.CallbackEmbed
        assertEquals("e2", blocked.embed.id)
        // Accepting the vendor on the screen shows the embed at once.
        blocked.onReady()
        // A fresh read of items shows an InteractiveEmbed at the same index.
        assertEquals("e2", (viewModel.items.first()[4] as ArticleBlock.BodyBlock.InteractiveEmbed).embed.id)
    }

    @Test
    fun offerPageCutsTheLastParagraph() = runBlocking {
        // The offer page id is "o1" and the last field is left null.
        val offer = OfferPageData("o1", "<offer-page>", null)
        // The offer page is passed as one more content block after the body.
        val items = viewModel(Body(listOf(paragraph("p1"), paragraph("p2"))), offer).items.first()
        // Of the two paragraphs only the last is marked truncate, so the text is cut just before
        // the offer.
        assertEquals(
            listOf(false, true),
            items.filterIsInstance<ArticleBlock.BodyBlock.Paragraph>().map { it.truncate },
        )
        // The offer block closes the list and carries the article id together with the offer data.
        assertEquals(ArticleBlock.OfferPage("a1", offer), items.last())
        // The same body without the offer page: no paragraph is truncated.
        val free = viewModel(Body(listOf(paragraph("p1"), paragraph("p2")))).items.first()
        assertEquals(listOf(false, false), free.filterIsInstance<ArticleBlock.BodyBlock.Paragraph>().map { it.truncate })
    }
}
