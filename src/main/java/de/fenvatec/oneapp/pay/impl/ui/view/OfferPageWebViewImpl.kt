/*
 * Hosts a web offer page inside a WebView and connects it to the app's purchase, login, restore,
 * tracking and theme code through a JavaScript bridge. The init block enables scripts, follows the
 * dark theme and loads the page URL. When that exact URL finishes loading, the view calls the
 * page's callAppProductIds. The page answers through productIds, the view builds the offer params
 * for those IDs and hands them back through initOfferPage. Later bridge calls for buying, login,
 * restore and display tracking use these params and the stored config. Bridge calls arrive off the
 * main thread, so UI work is posted or moved to the main dispatcher.
 */
package de.fenvatec.oneapp.pay.impl.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.annotation.Keep
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import common.mergeMaps
import app.content.Failure
import app.content.Success
import app.content.Tracking
import app.content.TrackingEvent
import app.content.valueOrNull
import de.schwabo.newsapp.R
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageDisplayed
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageIntroductory
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageLocale
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeBuy
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeLogin
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeRestore
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageParams
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageProduct
import app.events2.PurchaseEntryPointDisplayedEvent
import app.events2.PurchaseEntryPointLoginClickedEvent
import app.events2.PurchaseRestoreStartedEvent
import app.events2.PurchaseRestoredEvent
import api.fallback.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginRepository
import navigation.HttpClient
import app.offer.OfferPageParams
import offerpage.OfferPageData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.pausing.PausingScope
import app.offer.PaymentMode
import app.offer.PeriodUnit
import purchase.BuyRunnable
import app.display.SettingsRepository
import tracking.TrackingModule
import util.dp
import util.updateHeight
import usecase.PurchaseFlow as GetOfferPageParamsUseCase
import usecase.PurchaseErrorUseCase as RestoreProductsUseCase
import app.webview.BaseWebView
import webview.OfferPageWebView

/**
 * Web view showing the offer page; provides a JavaScript interface through which the page talks to the app.
 */
@Keep
@SuppressLint("SetJavaScriptEnabled")
class OfferPageWebViewImpl @JvmOverloads constructor(
    context: Context,
    offerPage: OfferPageData,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    private val loginCallback: (() -> Unit)? = null,
    private val scope: PausingScope = PausingScope(),
) : BaseWebView(context, attrs), KoinComponent, OfferPageWebView {
    /**
     * Holds what loadOfferPage was given; contentId is later used to fetch the params and tracking
     * is merged into events.
     */
    data class OfferPageConfig(val url: String, val contentId: String, val tracking: Tracking?)

    /**
     * Assigned only in loadOfferPage, which the init block calls, so it is set before the page can
     * reach any bridge method.
     */
    private lateinit var config: OfferPageConfig

    private val getOfferPageParamsUseCase: GetOfferPageParamsUseCase by inject()
    private val jsonConverter: ApiService by inject()
    private val loginModule: LoginRepository by inject()
    val navigationModule: HttpClient by inject()
    private val payConfig: PayModuleImpl.Config by inject()
    private val restoreProductsUseCase: RestoreProductsUseCase by inject()
    private val themeProvider: SettingsRepository by inject()
    private val trackingModule: TrackingModule by inject()
    /**
     * Written by the coroutine in onProductListReceived and read by nativeBuy on the bridge
     * thread; volatile makes the new value visible across those threads.
     */
    @Volatile
    lateinit var offerPageParams: OfferPageParams

    /**
     * Null when the WebView lacks FORCE_DARK, so no theme observation is ever started or restarted
     * in that case.
     */
    private var themeJob: Job? = null

    /**
     * Tracks window attachment so offerPageDisplayed can delay its tracking event until the view
     * is actually on screen.
     */
    val isAttached = MutableStateFlow(false)

    /**
     * The firebase part merges the config's firebase map with the page's event, and ivw takes only
     * the config's map, both through mergeMaps.
     */
    fun combineTracking(offerPageTracking: TrackingEvent?) = Tracking(
            firebase = config.tracking?.firebase.mergeMaps(offerPageTracking),
            ivw = config.tracking?.ivw.mergeMaps(null),
    )

    /**
     * Registered under INTERFACE_NAME, so page script calls these methods as
     * Android.productIds(...) and so on; WebView runs them on its own background thread, not the
     * main thread.
     */
    inner class WebAppInterface {
        /**
         * Interface call from JavaScript.
         * @param[ids] the product IDs sent by the page
         */
        @JavascriptInterface
        fun productIds(ids: Array<String>) {
            ids.toList().also {
                it.toString()
                WebAppInterface::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
            }
            // Starts the coroutine that fetches the offer params and sends them back to the page.
            onProductListReceived(ids.toList())
        }

        /**
         * Interface call from JavaScript.
         * @param[pixelValue] a height value in pixels
         */
        @JavascriptInterface
        fun adjustHeight(pixelValue: String) {
            WebAppInterface::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            // Anything that is not a plain integer, such as "120px" or an empty string, gives 0;
            // the value is then passed through dp before the height is set.
            val height = pixelValue.toIntOrNull() ?: 0
            this@OfferPageWebViewImpl.updateHeight(height.dp)
        }

        /**
         * Interface call from JavaScript.
         * @param[json] buy related params in json format
         */
        @JavascriptInterface
        fun nativeBuy(json: String) {
            WebAppInterface::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            // If the JSON cannot be read into the buy model, the call ends with no message to the
            // user.
            val offerPageNativeBuy = jsonConverter.fetchTyped(ApiOfferPageNativeBuy::class, json).valueOrNull() ?: run {
                WebAppInterface::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
                return
            }
            // The check covers both a buy that arrives before onProductListReceived has assigned
            // the params and params that carry no products; either way only an error toast is
            // shown.
            if (!this@OfferPageWebViewImpl::offerPageParams.isInitialized || offerPageParams.products.isEmpty()) {
                Toast.makeText(
                    context,
                    context.getString(R.string.buy_error_message),
                    Toast.LENGTH_LONG,
                ).show()
            } else {
                val buyRunnable = BuyRunnable(this@OfferPageWebViewImpl, offerPageNativeBuy, 1)
                // Posting hands the purchase to the view's UI thread, because this method runs on
                // the bridge thread.
                post(buyRunnable)
            }
        }

        /**
         * Interface call from JavaScript.
         * @param[json] login related params in json format
         */
        @JavascriptInterface
        fun nativeLogin(json: String) {
            WebAppInterface::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            val offerPageNativeLogin = jsonConverter.fetchTyped(ApiOfferPageNativeLogin::class, json).valueOrNull()
            if (offerPageNativeLogin == null) {
                WebAppInterface::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
            }
            // A missing or unreadable payload still tracks the click, then with no page event and
            // only the config's tracking.
            val trackingEvent = offerPageNativeLogin?.trackingInfo?.let { TrackingEvent(it) }
            trackingModule.track(PurchaseEntryPointLoginClickedEvent(combineTracking(trackingEvent)))
            // Runs on the main dispatcher, so the optional callback fires before login starts,
            // both on the UI thread.
            scope.launch(scope.mainDispatcher) {
                loginCallback?.invoke()
                loginModule.login()
            }
        }

        /**
         * Interface call from JavaScript.
         * @param[json] restore related params in json format
         */
        @JavascriptInterface
        fun nativeRestore(json: String) {
            WebAppInterface::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            val restoreData = jsonConverter.fetchTyped(ApiOfferPageNativeRestore::class, json).valueOrNull()
            if (restoreData == null) {
                WebAppInterface::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
            }
            val trackingEvent = restoreData?.trackingInfo?.let { TrackingEvent(it) }
            // Unlike the other events, this one uses only the page's tracking info and does not
            // merge in the config's tracking.
            val tracking = Tracking(firebase = trackingEvent, ivw = null)
            trackingModule.track(PurchaseRestoreStartedEvent(tracking))
            scope.launch {
                // Restore has three outcomes: a failure shows an error toast with the exception
                // message, a non-empty result tracks PurchaseRestoredEvent, and an empty result
                // shows the no-purchases toast.
                when (val result= restoreProductsUseCase()) {
                    is Failure -> {
                        val throwable = result.throwable
                        throwable.message
                        CoroutineScope::class.simpleName
                        Exception().stackTrace.firstOrNull()?.methodName
                        // Toasts must be shown on the main thread, so the dispatcher is switched
                        // here and in the empty-result branch below.
                        withContext(Dispatchers.Main) {
                            Toast.makeText(
                                context,
                                context.getString(R.string.restore_error_message, throwable.message),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                    is Success -> result.data.takeIf { it.isNotEmpty() }
                        ?.also {
                            CoroutineScope::class.simpleName
                            Exception().stackTrace.firstOrNull()?.methodName
                            trackingModule.track(PurchaseRestoredEvent)
                        }
                        ?: run {
                            CoroutineScope::class.simpleName
                            Exception().stackTrace.firstOrNull()?.methodName
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    context,
                                    R.string.restore_error_no_purchases,
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        }
                }
            }
        }

        /**
         * Interface call from JavaScript.
         * @param[json] params for the event to be tracked
         */
        @JavascriptInterface
        fun offerPageDisplayed(json: String) {
            WebAppInterface::class.simpleName
            Exception().stackTrace.firstOrNull()?.methodName
            val offerPageDisplayed = jsonConverter.fetchTyped(ApiOfferPageDisplayed::class, json).valueOrNull()
            if (offerPageDisplayed == null) {
                WebAppInterface::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
            }
            scope.launch {
                // Suspends until the flow holds true; if the view is already attached, first
                // returns at once with the current value.
                isAttached.first { isAttached ->
                    // Wait until the web view has been attached to the window
                    isAttached
                }
                val trackingEvent = offerPageDisplayed?.trackingInfo?.let { TrackingEvent(it) }
                val tracking = combineTracking(trackingEvent)
                trackingModule.track(PurchaseEntryPointDisplayedEvent(tracking))
                CoroutineScope::class.simpleName
                Exception().stackTrace.firstOrNull()?.methodName
            }
        }
    }

    private fun loadOfferPage(contentId: String, url: String, tracking: Tracking?) {
        // Stored before the bridge is added and the URL is loaded, so every later bridge call
        // finds the config in place.
        config = OfferPageConfig(url, contentId, tracking)
        addJavascriptInterface(WebAppInterface(), INTERFACE_NAME)
        // The client is given this URL so that onPageFinished can tell the offer page apart from
        // any other page that finishes loading.
        webViewClient = OfferWebViewClient(url)
        // Looks up the log tag and the calling method; nothing is written
        OfferPageWebViewImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
        loadUrl(url)
    }

    private inner class OfferWebViewClient(private val offerPageUrl: String) : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Compares strings exactly, so a redirect or any other final URL that differs from the
            // one passed in does not start the product handshake.
            if (url == offerPageUrl) {
                this@OfferPageWebViewImpl.onOfferPageLoaded()
            }
        }
    }

    /**
     * Converts the params into the API model and serializes it through jsonConverter; the result
     * is null when serialization fails.
     */
    fun OfferPageParams.toJson(): String? = ApiOfferPageParams(
            publication = publication,
            contentId = contentId,
            channel = channel,
            locale = ApiOfferPageLocale(
                region = locale.region,
                language = locale.language,
            ),
            products = products.map { product ->
                ApiOfferPageProduct(
                    productId = product.productId,
                    offerId = product.offerId,
                    price = product.price,
                    currencyCode = product.currencyCode,
                    introductory = product.introductory?.let {
                        // Enum values are mapped by constant name, so each payment mode and period
                        // unit needs a constant of the same name in the target enum, or valueOf
                        // throws.
                        ApiOfferPageIntroductory(
                            price = it.price,
                            paymentMode = PaymentMode.valueOf(it.paymentMode.name),
                            numberOfPeriods = it.numberOfPeriods,
                            periodUnit = PeriodUnit.valueOf(it.periodUnit.name),
                        )
                    },
                )
            },
        ).let { jsonConverter.fetch(it) }.valueOrNull()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached.value = true
        // Restarts observation only for a job that exists and is no longer active, as after
        // onDetachedFromWindow cancelled it; a null job stays null.
        if (themeJob?.isActive == false) themeJob = observeDarkMode()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached.value = false
        themeJob?.cancel()
    }

    /**
     * Called when the offer page has been loaded.
     * Calls javascript 'callAppProductIds()' with tenant and platform as parameter.
     */
    fun onOfferPageLoaded() {
        OfferPageWebViewImpl::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
        // With tenant T this gives the script callAppProductIds('T', 'android_app'), which the
        // page answers by calling productIds.
        val s = JS_PRODUCT_LIST_COMMAND.format(payConfig.tenant, "android_app")
        evaluateJavascript(s, null)
    }

    /**
     * Loads the offer page params for the given product IDs and passes them to the page.
     * @param[productList] a list of product IDs
     */
    fun onProductListReceived(productList: List<String>) = scope.launch {
        CoroutineScope::class.simpleName
        Exception().stackTrace.firstOrNull()?.methodName
        // The params are assigned before the JSON is built, so a nativeBuy that arrives after this
        // point finds them initialized.
        offerPageParams = getOfferPageParamsUseCase(config.contentId, productList)
        withContext(Dispatchers.Main) {
            // Escape the JSON for the single-quoted JavaScript string literal
            val json = offerPageParams.toJson()?.replace("\\", "\\\\")?.replace("'", "\\'")
            evaluateJavascript(JS_INIT_COMMAND.format(json), null)
        }
    }

    /**
     * Runs on the scope's main dispatcher, so the settings are changed on the UI thread.
     */
    private fun observeDarkMode(): Job = scope.launch(scope.mainDispatcher) {
        // The dark setting is applied again on every theme emission while the view is attached.
        themeProvider.observeBoolean().collect { isDarkMode ->
            WebSettingsCompat.setForceDark(settings, if (isDarkMode) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF)
        }
    }

    companion object {
        private const val INTERFACE_NAME = "Android"
        /**
         * The %s is replaced by the escaped JSON, and JSON.parse turns that string back into an
         * object inside the page.
         */
        private const val JS_INIT_COMMAND = "initOfferPage(JSON.parse('%s'))"
        private const val JS_PRODUCT_LIST_COMMAND = "callAppProductIds('%s', '%s')"
    }

    /**
     * Kotlin runs initializers in declaration order, so this block, placed last, sees every
     * property already set; placed above themeJob, the themeJob = null initializer would wipe the
     * job started here.
     */
    init {
        WebView.setWebContentsDebuggingEnabled(false)
        // Setup web view
        val offerPageSettings: WebSettings = getSettings()
        offerPageSettings.javaScriptEnabled = true
        offerPageSettings.domStorageEnabled = true
        // With only web-theme darkening allowed, the page is darkened through its own dark styling
        // rather than by the WebView's automatic color inversion.
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            // Follow the theme's dark mode setting: force dark on, or turn it off
            themeJob = observeDarkMode()
        }
        // Loading starts at construction, so the handshake can begin before the view is attached
        // to any window.
        loadOfferPage(offerPage.id, offerPage.webComponent, offerPage.tracking)
    }
}
