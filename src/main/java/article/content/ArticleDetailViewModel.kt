package article.content

import ads.model.Ad
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.account.repository.ItemRepository
import app.config2.Environment
import app.consent3.ConsentController
import app.content.ContentError
import article.content.Headline
import app.content.ImageBlock
import app.content.LinkTarget
import app.content.ListBlock
import app.content.LoadState
import app.content.Media
import app.content.ResultHolder
import app.content.ResultState
import app.content.RichText
import app.content.TextInline
import app.content.Tracking
import app.content.toTrackingString
import app.content4.TeaserList
import app.display.SettingsStore
import app.embed.Embed
import app.consent4.TrustedWebEmbed
import app.embed.Vendor
import app.events2.Event
import app.events2.NavbarClickedEvent
import app.feed.teaser.Teaser
import app.feed.teaser.TeaserSize
import app.flow.successData
import app.flow.toStateFlow
import app.flow.whileSubscribed
import app.flow.whileSubscribedDelayed
import app.intent.Delete
import app.intent.PublishArticle
import app.intent.Settings2
import app.intent.toDestination
import app.search.OfferPageData
import app.source.ContentSource
import app.ui.list.isLastIndex
import app.ui.list.withDivider
import app.web.WebElement
import article.actions.EmbedConsentAction
import article.actions.ToolbarActions
import article.domain.ArticleFetcher
import usecase.GetArticleUseCase
import article.model.ArticleRecommendation
import article.model.Body
import article.model.Byline
import article.model.Dateline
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
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import login.LoginRepository
import login.viewmodel.LoginHandlerViewModel
import navigation.Navigator
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import reader.ui.WebViewCache
import review.ContentSourceProvider
import tracking.EventParams
import tracking.TrackingModule
import tracking.params.IdentifiedEventParams

/**
 * View model of the article detail screen: loads the article, maps its blocks to list items
 * and handles the toolbar actions.
 */
class ArticleDetailViewModel(
    private val articleId: String,
    private val navigationModule: Navigator,
    private val trackingModule: TrackingModule,
    private val savedArticlesModule: ItemRepository,
    private val consentModule: ConsentManager,
    private val configModule: ContentSource,
    private val loginModule: LoginRepository,
    private val webViewStore: WebViewCache,
    private val settingModule: SettingsStore,
    bannerAdModule: ConsentController,
    getArticleUseCase: GetArticleUseCase,
    eventParams: EventParams?,
    environment: Environment,
    private val reviewProvider: ContentSourceProvider,
) : LoginHandlerViewModel(), ToolbarActions {

    val bannerAd: ConsentController.Form = bannerAdModule.createConsentForm(viewModelScope)

    /**
     * This is resolved from the global Koin context on first access, once, even with concurrent
     * readers.
     */
    val agofEventParams: Lazy<EventParams> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<EventParams>(named("agof"))
    }

    /**
     * A tracking id is passed only when eventParams is an IdentifiedEventParams; otherwise it is
     * null.
     */
    private val articleResult = ResultHolder(
        ArticleFetcher(getArticleUseCase, (eventParams as? IdentifiedEventParams)?.trackingId),
        getArticleUseCase.articleRepository.observeArticle(articleId),
    )

    /**
     * The screen starts with both load states Loading and not refreshing.
     */
    val articleState = articleResult.state.toStateFlow(
        viewModelScope,
        ResultState(LoadState.Loading, LoadState.Loading, false),
    )

    /**
     * Shared eagerly with a replay of 1, so first() in the toolbar actions returns the latest
     * article. Before the first success it suspends until one arrives.
     */
    val articleData = articleState.successData()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    val viewModelStoreOwners = ArrayList<ViewModelStoreOwner>()

    val tracking = articleData
        .map { it.article.tracking }
        .distinctUntilChanged { old, new -> old === new }
        .shareIn(viewModelScope, whileSubscribed(0L), 1)

    val error = articleState
        .map { state -> state.error()?.let { ContentError.from(it) } }
        .stateIn(viewModelScope, whileSubscribedDelayed(), null)

    val isRefreshing = articleState.map { it.isRefreshing }

    val isArticleBookmarked = articleData.map { it.isBookmarked }

    val toolbarMenuIconsState = articleData
        .map { ToolbarMenuIconsState(it.article.sharing != null, true, true) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, ToolbarMenuIconsState(false, false, false))

    val acceptedVendors = MutableStateFlow<Set<Vendor>>(emptySet())

    val items = combine(articleData, acceptedVendors) { data, vendors ->
        val blocks = data.article.blocks.filter {
            // Only these block types become items, and all others in the article are dropped.
            it is Header || it is WebElement || it is Body || it is Summary || it is Footer
        }
        blocks.flatMap { block ->
            when (block) {
                is Header -> block.toItems()
                is WebElement -> {
                    val item = ArticleItem.WebElementItem(articleId, block)
                    val key = block.key
                    val args = arrayOf<Any?>(block, WebElementCallback(this))
                    // The cache check holds the webViewStore lock, as clearCache does. A web view
                    // that is already cached is kept when the list is rebuilt, which happens on
                    // every article or acceptedVendors emission.
                    val isCached = synchronized(webViewStore) {
                        webViewStore.webViews.containsKey(key)
                    }
                    if (!isCached) {
                        webViewStore.register(key, WebElementViewFactory(args))
                    }
                    listOf(item)
                }
                is Body -> {
                    // This is checked against the filtered blocks. A Body's last Paragraph gets
                    // the flag only when the article also has a WebElement block.
                    val hasWebElement = blocks.any { it is WebElement }
                    // An embed counts as consented if it needs no consent, if the article data
                    // lists its vendor id, or if its vendor was accepted on this screen since the
                    // last clearCache.
                    val bodyItems = block.toItems(
                        hasWebElement = hasWebElement,
                        isConsented = { embed ->
                            !embed.requiresConsent ||
                                data.consentedVendorIds.contains(embed.vendor.id) ||
                                vendors.contains(embed.vendor)
                        },
                        onAcceptVendor = ::acceptVendor,
                        onOpenPrivacyPolicy = ::openPrivacyPolicy,
                        onOpenPrivacySettings = ::openPrivacySettings,
                        onOpenEmbedLink = ::openEmbedLink,
                    )
                    preloadEmbeds(bodyItems)
                    bodyItems
                }
                is Summary -> block.toItems()
                is Footer -> block.toItems(data.article.tracking)
                else -> emptyList()
            }
        }
    }
        // Ads are only shown with consent.
        .map { list -> list.filter { consentModule.isAdsAllowed() || it !is ArticleItem.BodyItem.Ad } }
        .onEach { list ->
            bannerAd.setAds(list.filterIsInstance<ArticleItem.BodyItem.Ad>().map { it.ad })
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Locale.ROOT keeps the upper-casing free of the device locale. For example, "test" becomes
     * "TEST" and then "tESt".
     */
    val environmentLabel: String = environment.name.uppercase(Locale.ROOT).replace('T', 't')

    override fun onNavigateToShare(title: String) {
        trackingModule.trackEvent(NavbarClickedEvent(title))
        navigationModule.navigate(Settings2)
    }

    override fun bookmarkArticle(title: String) {
        trackingModule.trackEvent(NavbarClickedEvent(title))
        viewModelScope.launch {
            val article = articleData.map { it.article }.first()
            if (article != null) {
                savedArticlesModule.rename(
                    article,
                    article.tracking?.toTrackingString(),
                )
            }
        }
    }

    override fun openShareDialog(title: String) {
        trackingModule.trackEvent(NavbarClickedEvent(title))
        viewModelScope.launch {
            val article = articleData.map { it.article }.first()
            if (article != null) {
                val sharing = article.sharing
                // Without sharing data the dialog is not opened, but the click is still tracked.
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

    override fun onCleared() {
        viewModelStoreOwners.forEach { it.viewModelStore.clear() }
    }

    fun clearCache() {
        synchronized(webViewStore) {
            webViewStore.webViews.clear()
        }
        // Vendors accepted on this screen are forgotten here, so those not in consentedVendorIds
        // show as blocked again. The cleared web view cache makes the next rebuild register fresh
        // factories.
        acceptedVendors.value = emptySet()
        articleResult.reload(true)
    }

    fun trackEvent(event: Event) {
        trackingModule.trackEvent(event)
    }

    private fun acceptVendor(embed: Embed) {
        // The local set is updated first so the combined items rebuild at once and the embed
        // unblocks before the async consentModule call finishes.
        acceptedVendors.value = acceptedVendors.value + embed.vendor
        viewModelScope.launch {
            consentModule.acceptVendor(embed.vendor)
        }
        // Debug trace of the call; the values are not used.
        embed.toString()
        ArticleDetailViewModel::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
    }

    private fun openPrivacyPolicy(): Job = viewModelScope.launch {
        consentModule.showPrivacyPolicy()
    }

    private fun openPrivacySettings(): Job = viewModelScope.launch {
        consentModule.showPrivacySettings()
    }

    private fun openEmbedLink(url: String) {
        navigationModule.navigate(LinkTarget.External(url, false).toDestination())
    }

    /** Registers a web view for every consented embed that is not cached yet. */
    private fun preloadEmbeds(items: List<ArticleItem>) {
        items.filterIsInstance<ArticleItem.BodyItem.Embed>().forEach { item ->
            val embed = item.embed
            val key = embed.webViewKey
            // The factory receives the embed content and the link callback, in that order.
            val args = arrayOf<Any?>(embed.content, item.onLinkClick)
            val isCached = synchronized(webViewStore) {
                webViewStore.webViews.containsKey(key)
            }
            if (!isCached) {
                webViewStore.register(key, EmbedViewFactory(args))
            }
        }
    }

    data class ToolbarMenuIconsState(
        val isSharingEnabled: Boolean,
        val isBookmarkingEnabled: Boolean,
        val isChangeFontSizeEnabled: Boolean,
    )
}

/**
 * Each header block maps to zero or more items. A TagList yields one item per tag, and Media
 * yields an item only for a lead image.
 */
private fun Header.toItems(): List<ArticleItem> = blocks.mapNotNull { block ->
    when (block) {
        is Headline.Kicker -> listOf(ArticleItem.HeaderItem.Kicker(block.text))
        is Byline -> listOf(
            ArticleItem.HeaderItem.Byline(
                block.richText ?: RichText(listOf(TextInline(block.name, emptyList())))
            )
        )
        is TagList -> block.tags.map { ArticleItem.HeaderItem.Tag(it) }
        is Headline.Title -> listOf(ArticleItem.HeaderItem.Title(block.text))
        is Dateline -> listOf(ArticleItem.HeaderItem.Dateline(block.date))
        is ListBlock.Header -> listOf(
            ArticleItem.HeaderItem.TextList(block.entries.map { ArticleItem.ListEntry(1, it) })
        )
        is Media -> (block as? ImageBlock.Lead)?.let { listOf(ArticleItem.HeaderItem.Image(it)) }
        else -> emptyList()
    }
}.flatten()

/**
 * Blocks of unknown type map to null and are skipped.
 */
private fun Body.toItems(
    hasWebElement: Boolean,
    isConsented: (Embed) -> Boolean,
    onAcceptVendor: (Embed) -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onOpenPrivacySettings: () -> Unit,
    onOpenEmbedLink: (String) -> Unit,
): List<ArticleItem> = blocks.mapIndexedNotNull { index, block ->
    when (block) {
        is Paragraph -> listOf(
            ArticleItem.BodyItem.Paragraph(block.text, hasWebElement && index == blocks.lastIndex)
        )
        is Headline.Subtitle -> listOf(ArticleItem.BodyItem.Subtitle(block.text))
        is ImageBlock.Inline -> listOf(ArticleItem.BodyItem.Image(block))
        is Embed -> listOf(
            if (isConsented(block)) {
                ArticleItem.BodyItem.Embed(block, onOpenEmbedLink)
            } else {
                ArticleItem.BodyItem.BlockedEmbed(
                    block,
                    EmbedConsentAction(onAcceptVendor, block),
                    onOpenPrivacyPolicy,
                    onOpenPrivacySettings,
                )
            }
        )
        is ListBlock.Body -> listOf(
            ArticleItem.BodyItem.TextList(block.entries.map { ArticleItem.ListEntry(2, it) })
        )
        is ImageGallery -> listOf(ArticleItem.BodyItem.Gallery(block))
        is TrustedWebEmbed -> listOf(ArticleItem.BodyItem.TrustedEmbed(block))
        is OfferPageData -> listOf(ArticleItem.BodyItem.Offer(block))
        is Teaser -> listOf(
            ArticleItem.BodyItem.TeaserStart,
            ArticleItem.BodyItem.Teaser(block),
            ArticleItem.BodyItem.TeaserEnd,
        )
        is Ad -> listOf(ArticleItem.BodyItem.Ad(block))
        else -> null
    }
}.flatten()

/**
 * This gives zero to two items, with the text before the date.
 */
private fun Summary.toItems(): List<ArticleItem> = listOfNotNull(
    text?.let { ArticleItem.SummaryItem.Text(it) },
    date?.let { ArticleItem.SummaryItem.Date(it) },
)

private fun Footer.toItems(tracking: Tracking?): List<ArticleItem> {
    val visibleBlocks = blocks.filter {
        // Teaser lists without teasers are hidden and do not count for isLast.
        it is ArticleRecommendation || (it is TeaserList && it.teasers.isNotEmpty())
    }
    val content = visibleBlocks.flatMapIndexed { index, block ->
        val isLast = visibleBlocks.isLastIndex(index)
        when (block) {
            is ArticleRecommendation ->
                listOf(ArticleItem.FooterItem.Recommendation(block.title)).withDivider(!isLast)
            is TeaserList -> {
                // Teasers of any other size are dropped.
                val sizes = setOf(TeaserSize.Large, TeaserSize.Medium, TeaserSize.Small, TeaserSize.XSmall)
                block.teasers
                    .filter { it.size in sizes }
                    .flatMapIndexed { teaserIndex, teaser ->
                        listOf(ArticleItem.FooterItem.Teaser(teaser, tracking))
                            .withDivider(!block.teasers.isLastIndex(teaserIndex))
                    }
                    .withDivider(!isLast)
            }
            else -> emptyList()
        }
    }
    // Start and End are always emitted. A footer with no visible blocks yields [Start(title),
    // End].
    return listOf(ArticleItem.FooterItem.Start(title)) + content + listOf(ArticleItem.FooterItem.End)
}
