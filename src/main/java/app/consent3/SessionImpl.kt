/*
 * Builds, caches and loads ad views for a list of ads, and publishes each ad's load status as a
 * shared map. Callers pass the ads through setVendors, get views from createVendorView, and watch
 * results through getVendorStatus or getVendorStatuses. Load results come back from AdViewListener
 * through updateAdState. adStates is the single store of statuses and is shared through
 * adStateFlow, whose subscriber count starts and resets the session. When consent is not granted
 * at construction, no views are made and the status map stays empty.
 */
package app.consent3

import android.content.Context
import android.view.View
import ads.model.Ad
import app.consent3.ConsentController.ConsentStatus
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import consent2.ConsentManager
import de.schwabo.newsapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import login.LoggedInFlow
import login.LoginRepository
import java.util.concurrent.TimeUnit

internal class SessionImpl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val loginModule: LoginRepository,
    private val consentModule: ConsentManager,
    private val testMode: () -> Boolean,
) : ConsentController.ConsentPresenter {

    companion object {
        /**
         * Five minutes, or 300000 ms: the shared status flow keeps running this long after its
         * last subscriber leaves, and only then is the session reset.
         */
        val STOP_TIMEOUT_MILLIS = TimeUnit.MINUTES.toMillis(5)
    }

    private var started = false
    private var ads = emptyList<Ad>()
    private val adViews = mutableMapOf<Ad, AdManagerAdView>()

    // Prepares the ads when the first subscriber arrives and drops all state once the last one has gone.
    private val sharingStarted = object : SharingStarted {
        override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> {
            return SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS, 0)
                .command(subscriptionCount)
                .onEach { command ->
                    when (command) {
                        SharingCommand.START -> {
                            // started guards against preparing twice; while it is true, setVendors
                            // prepares each new list itself.
                            if (!started) {
                                prepareAds(ads)
                            }
                            started = true
                        }

                        SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                            // The ads list is kept, so the next START prepares it again, and with
                            // adStates empty, currentStateOf starts every ad as
                            // INITIAL_EXPECTING_FAIL.
                            started = false
                            adViews.clear()
                            adStates.value = emptyMap()
                        }

                        else -> {}
                    }
                }
        }
    }

    private val adStates =
        MutableStateFlow(emptyMap<Ad, ConsentController.ConsentStatus>())
    /**
     * Replays the latest map to each new collector; collecting it, directly or through
     * getVendorStatus, is what sends START.
     */
    private val adStateFlow =
        adStates.shareIn(scope, sharingStarted, 1)

    /**
     * Read once when the session is built; setVendors, createVendorView and prepareAds do nothing
     * while it is false.
     */
    private var adsEnabled = consentModule.isGoogleAnalyticsGranted()

    override fun setVendors(ads: List<Ad>) {
        if (!adsEnabled) return
        (adViews.keys - ads).forEach(adViews::remove)
        this.ads = ads
        if (started) {
            prepareAds(ads)
        }
    }

    override fun createVendorView(ad: Ad): View? {
        if (!adsEnabled || ad.adUnitIds.android.isNullOrEmpty()) return null

        // Reuses a cached view, so a preloaded ad is shown without a second load.
        val adView = adViews[ad] ?: (createAdView(ad) ?: return null)
        adViews[ad] = adView
        // Set on every call so that load results for this view reach updateAdState.
        adView.adListener = AdViewListener(this, ad)
        return adView
    }

    override fun getVendorStatus(ad: Ad): Flow<ConsentStatus> {

        // Each collection subscribes to the shared flow and emits this ad's entry, or its derived
        // initial state, dropping repeats.
        return AdInfoFlow(adStateFlow, ad, this).distinctUntilChanged()
    }

    private fun createAdView(ad: Ad): AdManagerAdView? {
        if (ad.adUnitIds.android.isNullOrEmpty()) return null
        val adView = AdManagerAdView(context)
        adView.setAdUnitId(ad.adUnitIds.android)
        adView.setAdSizes(*ad.sizes.map { AdSize(it.width, it.height) }.toTypedArray())
        // Cached before loading so that a later createVendorView returns this same view.
        adViews[ad] = adView

        // The request is built in a coroutine because buildCustomTargeting suspends on the login
        // state, so the view is returned before loading starts.
        scope.launch {
            val adRequest = buildCustomTargeting(ad.targeting).build()
            adView.loadAd(adRequest)
        }
        return adView
    }

    override fun getVendorStatuses(): Flow<Map<Ad, ConsentStatus>> = adStateFlow

    fun updateAdState(ad: Ad, state: ConsentController.ConsentStatus) {
        // Adds or replaces only this ad's entry; all other entries stay.
        adStates.value = adStates.value + mapOf(ad to state)
    }

    // Initial state for an ad, derived from the last known state of any ad with the same unit id.
    fun currentStateOf(ad: Ad): ConsentController.ConsentStatus = when (adStates.value
        .entries.firstOrNull { it.key.adUnitIds.android == ad.adUnitIds.android }?.value) {
        ConsentController.ConsentStatus.INITIAL_EXPECTING_SUCCESS, ConsentController.ConsentStatus.SUCCESS -> ConsentController.ConsentStatus.INITIAL_EXPECTING_SUCCESS
        ConsentController.ConsentStatus.INITIAL_EXPECTING_FAIL, ConsentController.ConsentStatus.FAILED, null -> ConsentController.ConsentStatus.INITIAL_EXPECTING_FAIL
    }

    private fun prepareAds(ads: List<Ad>) {
        if (!adsEnabled) return

        // Keeps known statuses and seeds new ads: with {A: SUCCESS} and ads [B] sharing A's unit
        // id, the result is {B: INITIAL_EXPECTING_SUCCESS, A: SUCCESS}; ads missing from the list
        // are kept.
        adStates.value = (ads + adStates.value.keys).distinct().map {
            it to adStates.value.getOrDefault(it, currentStateOf(it))
        }.toMap()
        // Views are created on the main thread, and the filter reads adStates when the coroutine
        // runs, not when prepareAds was called.
        scope.launch(Dispatchers.Main) {
            // Only ads marked for preloading whose loading has not finished yet.
            ads
                .filter { it.preload == 1 }
                .filterNot { adStates.value.getOrDefault(it, currentStateOf(it)).isFinished }
                .forEach(::createAdView)
        }
    }

    private suspend fun buildCustomTargeting(
        targeting: Map<String, Any>,
    ): AdManagerAdRequest.Builder {
        val newBuilder = AdManagerAdRequest.Builder()

        // Ad-specific targeting is added first, with each value sent as its toString().
        targeting.forEach { (key, value) -> newBuilder.addCustomTargeting(key, value.toString()) }
        newBuilder.addCustomTargeting(
            context.getString(R.string.custom_targeting_key_abo),
            loginModule.hasActiveSubscriptions().toString(),
        )
        newBuilder.addCustomTargeting(
            context.getString(R.string.custom_targeting_key_paiduser),
            if (loginModule.hasActiveSubscriptions()) "paiduser" else "nopaiduser",
        )
        // Suspends until the login state flow emits its first value.
        newBuilder.addCustomTargeting(
            context.getString(R.string.custom_targeting_key_login),
            LoggedInFlow(loginModule.getSubscriptionStates()).first().toString(),
        )
        newBuilder.addCustomTargeting(
            context.getString(R.string.custom_targeting_key_appversion),
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty(),
        )

        // testMode is asked on every request, so a change applies from the next load on.
        if (testMode()) {
            newBuilder.addCustomTargeting(
                context.getString(R.string.custom_targeting_key_test_key),
                context.getString(R.string.custom_targeting_key_test_value),
            )
        }
        return newBuilder
    }

    private class AdInfoFlow(
        private val upstream: Flow<Map<Ad, ConsentStatus>>,
        private val ad: Ad,
        private val session: SessionImpl,
    ) : Flow<ConsentStatus> {
        override suspend fun collect(collector: FlowCollector<ConsentStatus>) {
            // Emits once per map from the shared flow, and the ad's stored status wins over
            // currentStateOf.
            upstream.collect { adStates: Map<Ad, ConsentStatus> ->
                collector.emit(
                    adStates[ad] ?: session.currentStateOf(ad),
                )
            }
        }
    }
}
