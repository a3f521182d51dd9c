/*
 * Turns one observed article into a list of screen items and serves the toolbar actions for it.
 * The article flow from ArticleFetcher is held as a StateFlow, and successful data is shared with
 * a replay of one. The tracking, bookmark, toolbar and item flows all derive from that shared
 * data. Items are rebuilt from the article's top-level blocks and the set of vendors accepted in
 * this session. As a side effect of building them, web-view factories are registered in the shared
 * WebViewCache. The toolbar actions suspend on the latest replayed article and then call tracking,
 * the saved-articles repository or navigation.
 */
package article.content

import ads.model.Ad
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.account.repository.ItemRepository
import app.analytics.AnalyticsTracker
import app.config2.Environment
import app.consent3.ConsentController
import content.HeadingBlock as Headline
import app.content.ImageBlock
import app.content.Section as ListBlock
import app.content.LoadState
import app.content.ResultState
import app.content.TextBlock
import app.content.TextInline
import app.content.Tracking
import ads.getDocType
import app.content4.TeaserList
import app.display.SettingsStore
import app.consent4.EmbedMedia as Embed
import app.consent4.TrustedWebEmbed
import app.consent4.Vendor
import app.events2.Event
import app.events2.NavbarClickedEvent
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserSize
import app.content.successData
import app.intent.Delete
import app.intent.toNavigationAction
import app.content.ArticleReference
import app.intent.ShareLink
import app.intent.PublishArticle
import app.intent.Settings2
import offerpage.OfferPageData
import app.source.ContentSource
import offerpage.OfferPageData as WebElement
import article.actions.ToolbarActions
import article.domain.ArticleFetcher
import usecase.GetArticleUseCase
import article.model.ArticleRecommendation
import article.model.Body
import article.model.Byline
import article.model.PublicationDateTime as Dateline
import article.model.Footer
import article.model.Header
import article.model.ImageGallery
import article.model.Paragraph
import article.model.Summary
import article.model.TagList
import consent2.ConsentManager
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.LoginRepository
import login.viewmodel.LoginHandlerViewModel
import navigation.HttpClient as Navigator
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import reader.ui.WebViewCache
import news.article.data.ReviewLauncher as ContentSourceProvider
import trackingapi.Tracker as EventParams
import tracking.TrackingModule
import app.content.ImageBlock.LeadImage
import app.content.ImageBlock.Image as InlineImage
import article.content.ArticleBlock.BulletPoint.BulletPointType.MAIN
import article.content.ArticleBlock.BulletPoint.BulletPointType.SUB
import article.model.ArticleRecommendation as Recommendation

/**
 * View model of the article detail screen: loads the article, maps its blocks to list items
 * and handles the toolbar actions.
 */
class ArticleDetailViewModel(
    val articleId: String,
    val navigationModule: Navigator,
    private val trackingModule: TrackingModule,
    private val savedArticlesModule: ItemRepository,
    val consentModule: ConsentManager,
    val configModule: ContentSource,
    val loginModule: LoginRepository,
    val webViewStore: WebViewCache,
    val settingModule: SettingsStore,
    bannerAdModule: ConsentController,
    getArticleUseCase: GetArticleUseCase,
    eventParams: EventParams?,
    environment: Environment,
    val reviewProvider: ContentSourceProvider,
) : LoginHandlerViewModel(), ToolbarActions {

    /**
     * Created once, at construction, bound to viewModelScope. The items flow later feeds it the
     * ads that survive the consent filter.
     */
    val bannerAd: ConsentController.ConsentPresenter = bannerAdModule.createConsentForm(viewModelScope)

    /**
     * Resolved from Koin's global context on first access with the named qualifier, so nothing is
     * looked up until it is used. SYNCHRONIZED makes concurrent first reads resolve it only once.
     */
    val agofEventParams: Lazy<EventParams> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<EventParams>(named("agof"))
    }

    /**
     * Feeds the fetch below. clearCache later calls setEnabled(true) on this same holder.
     */
    private val articleHolder = getArticleUseCase.articleRepository.observeArticle(articleId)

    /**
     * The screen name is taken only when eventParams is an AnalyticsTracker. A null or other
     * tracker passes an empty string.
     */
    private val articleResult = ArticleFetcher(getArticleUseCase, (eventParams as? AnalyticsTracker)?.getScreenName().orEmpty()).fetch(articleHolder)

    /**
     * Eagerly starts collecting at construction. Until the first result arrives, both load states
     * read Loading and refreshing is false.
     */
    val articleState = articleResult.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        ResultState(LoadState.Loading, LoadState.Loading, false),
    )

    /**
     * Replay of one lets the toolbar actions' first() return the latest article at once, or
     * suspend until the first success arrives.
     */
    val articleData = articleState.successData()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val viewModelStoreOwners = ArrayList<ViewModelStoreOwner>()

    /**
     * Comparing by identity emits again only when a different tracking object arrives, even if it
     * is equal. WhileSubscribed(0) stops upstream as soon as the last collector leaves, while the
     * replay keeps the last value.
     */
    val tracking = articleData
        .map { it.article.tracking }
        .distinctUntilChanged { old, new -> old === new }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(0L), 1)

    /**
     * Upstream stays active for 5 seconds after the last collector leaves, so a quick resubscribe
     * keeps the current error. The initial value is null.
     */
    val error = articleState
        .map { state -> state.error() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    val isRefreshing = articleState.map { it.isRefreshing }

    val isArticleBookmarked = articleData.map { it.isBookmarked }

    /**
     * All icons stay disabled until data arrives. Then sharing is enabled only when the article
     * has sharing data, matching the check in openShareDialog.
     */
    val toolbarMenuIconsState = articleData
        .map { ToolbarMenuIconsState(it.article.sharing != null, true, true) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ToolbarMenuIconsState(false, false, false))

    /**
     * Vendors accepted on this screen. They are added by acceptVendor and reset by clearCache. A
     * change re-runs the item mapping below.
     */
    val acceptedVendors = MutableStateFlow<Set<Vendor>>(emptySet())

    /**
     * Runs again in full on every new article value or vendor set. Only the six listed top-level
     * block kinds produce items, and they keep article order.
     */
    val items = combine(articleData, acceptedVendors) { data, vendors ->
        val blocks = data.article.content.filter {
            it is Header || it is WebElement || it is Body || it is Summary || it is Footer || it is Recommendation
        }
        blocks.flatMap { block ->
            when (block) {
                is Header -> block.toItems()
                is WebElement -> {
                    // The key is the block id, so a cached web view for the same id is reused.
                    // Only the containsKey check runs under the lock; register runs after it.
                    val item = ArticleBlock.OfferPage(articleId, block)
                    val key = block.id
                    val args = arrayOf<Any?>(block, fun() { handleLoginRedirect() })
                    val isCached = synchronized(webViewStore) {
                        webViewStore.webViews.containsKey(key)
                    }
                    if (!isCached) {
                        webViewStore.register(key, TokenWebViewFactory(args))
                    }
                    listOf(item)
                }
                is Body -> {
                    // Computed over the filtered top-level blocks. It marks the body's last
                    // paragraph when an offer page is present.
                    val hasWebElement = blocks.any { it is WebElement }
                    val bodyItems = block.toItems(
                        articleId = articleId,
                        hasWebElement = hasWebElement,
                        isConsented = { embed ->
                            !embed.needsConsent ||
                                data.consentedVendors.contains(embed.vendor.id) ||
                                vendors.contains(embed.vendor)
                        },
                        onAcceptVendor = ::acceptVendor,
                        onOpenPrivacyPolicy = ::openPrivacyPolicy,
                        onOpenPrivacySettings = ::openPrivacySettings,
                        onOpenEmbedLink = ::openEmbedLink,
                    )
                    // Runs on each rebuild. Only embeds already judged consented become
                    // InteractiveEmbed, so only those get a web view registered.
                    preloadEmbeds(bodyItems)
                    bodyItems
                }
                is Summary -> block.toItems()
                is Footer -> block.toItems()
                is Recommendation -> block.toItems(data.article.tracking)
                else -> emptyList()
            }
        }
    }
        // Ads are only shown with consent.
        .map { list -> list.filter { consentModule.isGoogleAnalyticsGranted() || it !is ArticleBlock.BodyBlock.AdItem } }
        .onEach { list ->
            bannerAd.setVendors(list.filterIsInstance<ArticleBlock.BodyBlock.AdItem>().map { it.ad })
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Upper-cases the name and then lower-cases each T. For example, staging becomes STAGING and
     * then StAGING.
     */
    val environmentLabel: String = environment.name.uppercase(Locale.ROOT).replace('T', 't')

    /**
     * Every toolbar action first tracks a NavbarClickedEvent carrying the given title.
     */
    override fun onNavigateToShare(title: String) {
        trackingModule.trackEvent(NavbarClickedEvent(title))
        navigationModule.navigate(Settings2)
    }

    /**
     * Waits for the replayed article, which may suspend until the first success. It passes the
     * document type from the article's tracking, or null when there is no tracking.
     */
    override fun bookmarkArticle(title: String) {
        trackingModule.trackEvent(NavbarClickedEvent(title))
        viewModelScope.launch {
            val article = articleData.map { it.article }.first()
            if (article != null) {
                savedArticlesModule.rename(
                    article,
                    article.tracking?.getDocType(),
                )
            }
        }
    }

    /**
     * Navigates only when both the article and its sharing data exist; otherwise nothing happens
     * after tracking.
     */
    override fun openShareDialog(title: String) {
        trackingModule.trackEvent(NavbarClickedEvent(title))
        viewModelScope.launch {
            val article = articleData.map { it.article }.first()
            if (article != null) {
                val sharing = article.sharing
                if (sharing != null) {
                    navigationModule.navigate(
                        PublishArticle(sharing.subject, sharing.body, sharing.webUrl, article.tracking)
                    )
                }
            }
        }
    }

    override fun onOpenPrivacyPolicy(title: String) {
        trackingModule.trackEvent(NavbarClickedEvent(title))
        navigationModule.navigate(Delete)
    }

    /**
     * Clears the store of each owner added to the public list. Owners are never removed from the
     * list here.
     */
    override fun onCleared() {
        viewModelStoreOwners.forEach { it.viewModelStore.clear() }
    }

    /**
     * Clearing the cache lets the next item rebuild register fresh factories. Resetting the
     * vendors re-runs the mapping only if the set was not already empty, because a StateFlow drops
     * equal values. Embeds accepted only in this session then fall back to CallbackEmbed.
     */
    fun clearCache() {
        synchronized(webViewStore) {
            webViewStore.webViews.clear()
        }
        acceptedVendors.value = emptySet()
        articleHolder.setEnabled(true)
    }

    fun openReference(reference: ArticleReference) {
        navigationModule.navigate(reference.toNavigationAction())
    }

    /** A text inline opens the first reference among its marks. */
    fun onTextReferenceClicked(text: TextInline) {
        // Marks that are not ArticleReference are skipped. With no such mark, nothing happens.
        text.marks.filterIsInstance<ArticleReference>().firstOrNull()?.let(::openReference)
    }

    fun trackEvent(event: Event) {
        trackingModule.trackEvent(event)
    }

    /**
     * Adding a vendor already in the set gives an equal set, so no rebuild follows. Otherwise, the
     * next items value shows this vendor's embeds as InteractiveEmbed while consent is stored
     * asynchronously.
     */
    private fun acceptVendor(embed: Embed) {
        acceptedVendors.value = acceptedVendors.value + embed.vendor
        viewModelScope.launch {
            consentModule.updateConsent(embed.vendor)
        }
        // Debug trace of the call; the values are not used.
        embed.toString()
        ArticleDetailViewModel::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
    }

    /**
     * Each of these helpers launches its coroutine object with this view model in viewModelScope,
     * and the returned Job can be cancelled.
     */
    private fun openPrivacyPolicy(): Job = viewModelScope.launch {
        OpenPrivacyPolicyCoroutine(this@ArticleDetailViewModel)()
    }

    fun openFeedback(): Job = viewModelScope.launch {
        OpenFeedbackCoroutine(this@ArticleDetailViewModel)()
    }

    private fun openPrivacySettings(): Job = viewModelScope.launch {
        OpenPrivacySettingsCoroutine(this@ArticleDetailViewModel)()
    }

    private fun openEmbedLink(url: String) {
        navigationModule.navigate(ShareLink(url, false, null, false, null))
    }

    /** Registers a web view for every consented embed that is not cached yet. */
    private fun preloadEmbeds(items: List<ArticleBlock>) {
        // Keys by embedKey. The factory gets the embed URL and the item's onResult callback in
        // that order.
        items.filterIsInstance<ArticleBlock.BodyBlock.InteractiveEmbed>().forEach { item ->
            val embed = item.embed
            val key = embed.embedKey
            val args = arrayOf<Any?>(embed.url, item.onResult)
            val isCached = synchronized(webViewStore) {
                webViewStore.webViews.containsKey(key)
            }
            if (!isCached) {
                webViewStore.register(key, WebViewFactory(args))
            }
        }
    }

    /**
     * Once data arrives, bookmarking and font size are always enabled. Only sharing depends on the
     * article.
     */
    data class ToolbarMenuIconsState(
        val isSharingEnabled: Boolean,
        val isBookmarkingEnabled: Boolean,
        val isChangeFontSizeEnabled: Boolean,
    )
}

/**
 * Each header block yields a one-item list or null, which mapNotNull drops, and flatten joins the
 * rest. A Byline without structured text becomes one TextInline of its plain text with no marks.
 * An ImageBlock counts only when it is a LeadImage.
 */
private fun Header.toItems(): List<ArticleBlock> = content.mapNotNull { block ->
    when (block) {
        is Headline.Kicker -> listOf(ArticleBlock.HeaderBlock.Kicker(block.text))
        is Byline -> listOf(
            ArticleBlock.HeaderBlock.Author(
                block.structuredText ?: TextBlock(listOf(TextInline(block.plainText, emptyList())))
            )
        )
        is TagList -> listOf(ArticleBlock.ListingBlock.TagList(block.tags))
        is Headline.Headline -> listOf(ArticleBlock.HeaderBlock.Headline(block.text))
        is Dateline -> listOf(ArticleBlock.HeaderBlock.PublicationDateTime(block.date))
        is ListBlock.Header -> listOf(
            ArticleBlock.HeaderBlock.BulletPoints(block.content.map { ArticleBlock.BulletPoint(MAIN, it) })
        )
        is ImageBlock -> (block as? LeadImage)?.let { listOf(ArticleBlock.HeaderBlock.LeadImage(it)) }
        else -> emptyList()
    }
}.flatten()

/**
 * An unknown block maps to null and is dropped. A Teaser expands to three items: Spacer, Teaser
 * and Separator.
 */
private fun Body.toItems(
    articleId: String,
    hasWebElement: Boolean,
    isConsented: (Embed) -> Boolean,
    onAcceptVendor: (Embed) -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onOpenPrivacySettings: () -> Unit,
    onOpenEmbedLink: (String) -> Unit,
): List<ArticleBlock> = content.mapIndexedNotNull { index, block ->
    when (block) {
        is Paragraph -> listOf(
            ArticleBlock.BodyBlock.Paragraph(block.content, hasWebElement && index == content.lastIndex)
        )
        is Headline.Subheading -> listOf(ArticleBlock.BodyBlock.Subheading(block.text))
        is InlineImage -> listOf(ArticleBlock.BodyBlock.Image(block))
        is Embed -> listOf(
            if (isConsented(block)) {
                // A consented embed is shown live, and its links go to onOpenEmbedLink.
                ArticleBlock.BodyBlock.InteractiveEmbed(block, onOpenEmbedLink)
            } else {
                // The accept lambda captures this block, so accepting adds exactly this embed's
                // vendor.
                ArticleBlock.BodyBlock.CallbackEmbed(
                    block,
                    { onAcceptVendor(block) },
                    onOpenPrivacyPolicy,
                    onOpenPrivacySettings,
                )
            }
        )
        is ListBlock.Body -> listOf(
            ArticleBlock.BodyBlock.BulletPoints(block.content.map { ArticleBlock.BulletPoint(SUB, it) })
        )
        is ImageGallery -> listOf(ArticleBlock.BodyBlock.ImageGalleryItem(block))
        is TrustedWebEmbed -> listOf(ArticleBlock.BodyBlock.WebTrustedEmbed(block))
        is OfferPageData -> listOf(ArticleBlock.OfferPage(articleId, block))
        is Teaser -> listOf(
            ArticleBlock.BodyBlock.Spacer,
            ArticleBlock.BodyBlock.Teaser(block),
            ArticleBlock.BodyBlock.Separator,
        )
        is Ad -> listOf(ArticleBlock.BodyBlock.AdItem(block))
        else -> null
    }
}.flatten()

/**
 * One item per summary text, in order.
 */
private fun Summary.toItems(): List<ArticleBlock> = list.map { ArticleBlock.HeaderBlock.Summary(it) }

/**
 * This gives zero to two items, with the notice before the link.
 */
private fun Footer.toItems(): List<ArticleBlock> = listOfNotNull(
    copyrightNotice?.let { ArticleBlock.FooterBlock.Copyright(it) },
    copyrightInformation?.let { ArticleBlock.FooterBlock.CopyrightInformation(it) },
)

/**
 * Wraps the visible blocks between Header(title) and a trailing Spinner. For example, a
 * recommendation block with title A followed by a teaser list showing T1 and T2 gives
 * Header(title), Header(A), Placeholder, T1, Placeholder, T2, Spinner.
 */
private fun Recommendation.toItems(tracking: Tracking?): List<ArticleBlock> {
    // Empty teaser lists are dropped before the last-block check, so they never add a divider.
    val visibleBlocks = content.filter {
        it is ArticleRecommendation || (it is TeaserList && it.content.isNotEmpty())
    }
    val items = visibleBlocks.flatMapIndexed { index, block ->
        val isLast = visibleBlocks.isLastIndex(index)
        when (block) {
            is ArticleRecommendation ->
                listOf(ArticleBlock.ListingBlock.Header(block.title)).withDivider(!isLast)
            is TeaserList -> {
                // Teasers of other sizes are dropped. If every teaser is dropped from a list that
                // is not the last block, the list still contributes one Placeholder.
                val sizes = setOf(TeaserSize.Large, TeaserSize.Medium, TeaserSize.Small, TeaserSize.XSmall)
                val shown = block.content.filter { it.size in sizes }
                shown
                    .flatMapIndexed { teaserIndex, teaser ->
                        listOf(ArticleBlock.ListingBlock.TeaserWithTracking(teaser, tracking))
                            .withDivider(!shown.isLastIndex(teaserIndex))
                    }
                    .withDivider(!isLast)
            }
            else -> emptyList()
        }
    }
    // Start and End are always emitted. A recommendation with no visible blocks yields
    // [Header(title), Spinner].
    return listOf(ArticleBlock.ListingBlock.Header(title)) + items + listOf(ArticleBlock.ListingBlock.Spinner)
}

/**
 * On an empty list lastIndex is -1, so no index matches.
 */
private fun List<*>.isLastIndex(index: Int) = index == lastIndex

/** Adds a separator after the items when [divider] is set. */
private fun List<ArticleBlock>.withDivider(divider: Boolean) =
    if (divider) this + ArticleBlock.ListingBlock.Placeholder else this
