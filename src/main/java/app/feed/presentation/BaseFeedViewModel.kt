/*
 * Base ViewModel that turns a refreshable feed result into screen state: content, error, refresh
 * flag and a list of feed items. The item list is rebuilt whenever the feed, collapsed group ids,
 * expanded clusters, banner ad vendor statuses or consent info change, and each rebuilt list hands
 * its ad items back to the banner ads. An embed counts as allowed if it needs no consent, its
 * vendor id is in the consent manager's accepted ids, or its vendor was accepted locally from a
 * placeholder. Subclasses supply the doc type.
 */
package app.feed.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.content.Article
import app.content.ErrorModel
import app.content.FeedState
import app.content.LoadState
import app.content.data
import app.content.getFlowResultData
import app.content.ResultHolder
import flow.defaultSharingStarted
import flow.sharingStarted
import flow.stateInDefault
import de.schwabo.newsapp.R
import app.login.api.ScopesSource
import app.login.api.TokenRefresher
import app.content.data
import app.content.getFlowResultData
import app.consent3.ConsentController
import feed.ui.ClusterType
import feed.ui.FeedItem
import tracking.TrackingModule
import app.source.ContentSource
import app.events2.DocType
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import pg.HttpClient
import app.consent4.EmbedMedia as Embed
import app.intent.ShareLink
import app.consent4.Vendor
import consent2.ConsentManager
import consent2.ConsentStatus
import java.util.UUID

abstract class BaseFeedViewModel<T : Article>(
    getCollapsedGroups: ScopesSource,
    val setGroupCollapsed: TokenRefresher,
    val trackingModule: TrackingModule,
    val consentModule: ConsentManager,
    val configModule: ContentSource,
    bannerAdModule: ConsentController,
    val refreshableFeed: ResultHolder<T>,
    val navigationModule: HttpClient,
) : ViewModel() {

    /**
     * Created in viewModelScope and used both ways: its vendor statuses feed newsListItems, and
     * each item list is pushed back through setVendors.
     */
    val bannerAds = bannerAdModule.createConsentForm(viewModelScope)

    // Vendor ids the user has consented to in the consent management
    val consentVendorIds: StateFlow<Set<String>> = consentModule.observeState()
        .map { state ->
            (state as? ConsentStatus.Provided)?.information?.vendors?.acceptedVendorIds ?: emptySet()
        }
        .stateIn(viewModelScope, defaultSharingStarted(), emptySet())

    // Vendors accepted directly from an embed placeholder
    val acceptedVendors = MutableStateFlow<Set<Vendor>>(emptySet())

    /**
     * Both inputs are StateFlows, so this emits as soon as it is collected and again whenever
     * either set changes.
     */
    val consentInfo = combine(consentVendorIds, acceptedVendors) { vendorIds, vendors ->
        ConsentInfo(vendors, vendorIds)
    }

    private val newsListItemMapper = FeedItemMapper

    /**
     * Until the feed's first result arrives, collectors see this Loading/Loading, not-refreshing
     * state.
     */
    val contentState: StateFlow<FeedState<T>> = refreshableFeed.getFlowResultData()
        .stateInDefault(viewModelScope, FeedState(LoadState.Loading, LoadState.Loading, false))

    /**
     * A successful load with no blocks is reported as the empty-content error. Otherwise the
     * state's error is mapped, and no error gives null. For example, Success with blocks [] gives
     * the empty model, while Success with blocks and no error gives null.
     */
    val errorState: StateFlow<ErrorModel?> = contentState
        .map { state ->
            val isEmpty = (state.loadState as? LoadState.Success<T>)?.data?.blocks?.isEmpty() == true
            if (isEmpty) {
                ErrorModel(R.string.shared_ui_content_empty_title, R.string.shared_ui_content_empty_text)
            } else {
                state.error?.let { ErrorModel.from(it) }
            }
        }
        .stateIn(viewModelScope, defaultSharingStarted(), null)

    /**
     * Cold flow, so each collector maps contentState on its own.
     */
    val isRefreshing = contentState.map { state -> state.isRefreshing }

    val collapsedGroupIds = getCollapsedGroups.getScopes()
        .stateInDefault(viewModelScope, emptySet())

    /**
     * Any change to this set rebuilds the whole item list through newsListItems.
     */
    val expandedClusters = MutableStateFlow<Set<String>>(emptySet())

    /**
     * Shared eagerly with replay 1: the mapping runs for the ViewModel's whole life, and late
     * collectors get the latest list at once.
     */
    val newsListItems: SharedFlow<List<FeedItem>> = combine(
        contentState.data(),
        collapsedGroupIds,
        expandedClusters,
        bannerAds.getVendorStatuses(),
        consentInfo,
    ) { feed, collapsedIds, expandedIds, adInfo, consent ->
        if (feed == null) {
            // With no feed data yet, the list is empty, and onEach then sets the banner vendors to
            // an empty list.
            emptyList()
        } else {
            // A new random UUID string is passed on every rebuild. In the embed check, an embed
            // that needs consent and whose vendor id is absent from vendorIds is still allowed if
            // the vendor is in the locally accepted set.
            newsListItemMapper.buildItems(
                feed.blocks,
                collapsedIds,
                expandedIds,
                UUID.randomUUID().toString(),
                true,
                adInfo,
                ClusterType.None,
                { embed ->
                    !embed.needsConsent ||
                        embed.vendor.id in consent.vendorIds ||
                        consent.vendors.contains(embed.vendor)
                },
                ::acceptVendor,
                ::openPrivacyPolicy,
                ::openPrivacySettings,
                ::openEmbedLink,
            )
        }
    }
        .onEach { items ->
            bannerAds.setVendors(items.filterIsInstance<FeedItem.AdItem>().map { it.ad })
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Page tracking is compared by identity, so a new but equal instance still emits.
     */
    val feedType = contentState.data()
        .map { feed -> feed?.metadata }
        .distinctUntilChanged { old, new -> old === new }
        .shareIn(viewModelScope, sharingStarted(0L), 1)

    /**
     * No replay and no buffer: emit waits for current subscribers, and a signal sent while nobody
     * collects is dropped.
     */
    val eventChannel = MutableSharedFlow<FeedSignal>()
    val events: SharedFlow<FeedSignal> = eventChannel

    abstract fun getDocType(): DocType

    /**
     * The local set is updated first so consentInfo, and with it the item list, re-emits at once
     * rather than waiting for updateConsent. Adding a vendor that is already present gives an
     * equal set, and the StateFlow does not emit again.
     */
    private fun acceptVendor(embed: Embed) {
        acceptedVendors.value = acceptedVendors.value + embed.vendor
        viewModelScope.launch {
            consentModule.updateConsent(embed.vendor)
        }
        // Evaluated only; the results are discarded
        embed.toString()
        BaseFeedViewModel::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
    }

    /**
     * Runs in viewModelScope, so the returned Job is cancelled when the ViewModel is cleared.
     */
    private fun openPrivacyPolicy(url: String): Job = viewModelScope.launch {
        openPrivacyPolicyAction(url)
    }

    private fun openPrivacySettings(): Job = viewModelScope.launch {
        openPrivacySettingsAction()
    }

    private fun openEmbedLink(url: String) {
        navigationModule.navigate(ShareLink(url, false, null, false, null))
    }

    /**
     * Equality and hash cover both sets, so two instances built from equal sets compare equal.
     */
    class ConsentInfo(
        val vendors: Set<Vendor>,
        val vendorIds: Set<String>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ConsentInfo) return false

            if (vendors != other.vendors) return false
            if (vendorIds != other.vendorIds) return false

            return true
        }

        override fun hashCode(): Int {
            var result = vendors.hashCode()
            result = 31 * result + vendorIds.hashCode()
            return result
        }

        override fun toString(): String {
            return "MyConsentInfo(vendors=$vendors, vendorIds=$vendorIds)"
        }

    }

}
