/*
 * Wraps the Play Billing client for subscription products: it connects on demand, turns SKU
 * details into Product models with any introductory offer, lists owned purchases and starts the
 * purchase screen. The listener callbacks publish connection state into productsChannel, and
 * requireBillingClientSetup and fetchProducts read it back from there. fetchProducts also caches
 * the SKU details that launchPurchase looks up, so a product can only be bought after a successful
 * fetch that included it. Purchase progress goes out through purchaseChannel, and the result is
 * taken from purchaseEvents.
 */
package app.purchase

import android.content.Context
import app.activity.CurrentActivityProvider
import app.content.Failure
import app.content.LoadingState
import app.content.Outcome
import app.content.State
import app.content.Success
import app.offer.Introductory
import app.offer.PaymentMode
import app.offer.Product
import app.pausing.PausingScope
import app.purchase.mapping.isOkResult
import app.purchase.mapping.parsePeriodUnit
import app.purchase.mapping.toPurchaseError
import app.purchase.mapping.toPurchaseModel
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import app.purchase.source.PurchaseUpdateListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.queryPurchasesAsync
import de.fenvatec.oneapp.pay.impl.data.source.impl.BillingException
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PlayBillingDataSourceImpl(
    context: Context,
    private val currentActivityProvider: CurrentActivityProvider
) : PurchaseUpdateListener, BillingClientStateListener {
    /**
     * Runs each launchPurchase job; with a SupervisorJob, one failing job does not cancel the
     * others.
     */
    private val coroutineScope = PausingScope(SupervisorJob())

    /**
     * Created on first access, so no client exists until a method first reads billingClient.
     */
    private val billingClient: BillingClient by lazy(BillingClientProvider(context, this))

    // Latest connection state; replayed to every new collector
    private val productsChannel = MutableSharedFlow<Outcome<Int>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    // Product details from querySkuDetailsAsync
    private var skuDetailsList: List<SkuDetails> = emptyList()

    // Purchase updates awaited after the billing flow has been launched
    internal val purchaseEvents = MutableSharedFlow<State<List<PurchaseModel>>>()

    /**
     * Has no replay or buffer, so a value emitted while nobody collects is lost, and with
     * collectors emit suspends until they take it.
     */
    private val purchaseChannel = MutableSharedFlow<State<List<PurchaseModel>>>()
    override fun getPurchaseFlow(): Flow<State<List<PurchaseModel>>> = purchaseChannel

    private val subscribers = mutableSetOf<Any>()

    /**
     * The OK code goes out as Success carrying that code, which requireBillingClientSetup waits
     * for. Any other code becomes a Failure with the debug message and code. tryEmit cannot be
     * refused here, because the replay slot drops its oldest value.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        result.let {
            if (it.responseCode == BillingClient.BillingResponseCode.OK) {
                productsChannel.tryEmit(Success(it.responseCode))
            } else {
                productsChannel.tryEmit(Failure(BillingException("Connection failed: ${result.debugMessage} (code ${result.responseCode})")))
            }
        }
    }

    /**
     * Returns the connection Failure early if the latest state is one; otherwise it queries
     * subscription SKUs for the given ids.
     */
    override suspend fun fetchProducts(productIds: List<String>): Outcome<List<Product>> {
        requireBillingClientSetup()
        val result = productsChannel.first()
        if(result is Failure) return result
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(ArrayList(productIds))
            .setType(BillingClient.SkuType.SUBS)
            .build()

        // Bridges the callback API. Each branch resumes the continuation exactly once and then
        // returns from the lambda.
        return suspendCoroutine<Outcome<List<Product>>> { continuation ->
            billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                if(billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    val message = "Failed fetching products" +
                            billingResult.debugMessage + " (code: ${billingResult.responseCode})"
                    val error = Failure(BillingException(message))
                    continuation.resume(error)
                    return@querySkuDetailsAsync
                }
                // A null or empty list counts as a failure and leaves the earlier cached details
                // in place.
                if(skuDetailsList.isNullOrEmpty()) {
                    continuation.resume(Failure(BillingException("Product list was empty")))
                    return@querySkuDetailsAsync
                }

                // Cached so that launchPurchase can find the details by sku.
                this.skuDetailsList = skuDetailsList

                val products = skuDetailsList.map {
                    // A free trial wins over an introductory price. It is priced at 0, and its
                    // period string gives the count and unit.
                    val offer = if(it.freeTrialPeriod.isNotBlank()) {
                        val (period, periodUnit) = it.freeTrialPeriod.parsePeriodUnit()
                        Introductory(
                            price = 0f,
                            paymentMode = PaymentMode.FreeTrial,
                            numberOfPeriods = period,
                            periodUnit = periodUnit
                        )
                    } else if (it.introductoryPriceCycles > 0) {
                        val (period, periodUnit) =
                            it.introductoryPricePeriod.parsePeriodUnit()
                        // One cycle is paid up front, two or more are paid as you go.
                        val type = if (it.introductoryPriceCycles > 1) {
                            PaymentMode.PayAsYouGo
                        } else {
                            PaymentMode.PayUpFront
                        }

                        val priceAmountMicros = it.introductoryPriceAmountMicros
                        // Converts micros to currency units, e.g. 1990000 micros gives 1.99.
                        val priceAmount = priceAmountMicros.toFloat() / 1000000

                        Introductory(
                            paymentMode = type,
                            price = priceAmount,
                            numberOfPeriods = period,
                            periodUnit = periodUnit
                        )
                    } else {
                        // A SKU with neither a trial nor intro cycles gets a null introductory
                        // offer.
                        null
                    }
                    val priceAmountMicros = it.priceAmountMicros
                    val priceAmount = priceAmountMicros.toFloat() / 1000000

                    Product(
                        productId = it.sku,
                        price = priceAmount,
                        currencyCode = it.priceCurrencyCode,
                        introductory = offer
                    )
                }
                continuation.resume(Success(products))
            }
        }
    }

    /**
     * Each purchase goes through toPurchaseModel. A result that is not OK becomes a Failure built
     * by toPurchaseError.
     */
    override suspend fun queryPurchases(): Outcome<List<PurchaseModel>> {
        requireBillingClientSetup()
        val result = billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS)
        return if (result.billingResult.isOkResult()) {
            val purchases = result.purchasesList.map { it.toPurchaseModel() }
            Success(purchases)
        } else {
            Failure(result.billingResult.toPurchaseError())
        }
    }

    /**
     * Starts a connection only when the client is not ready, then waits up to 5000 ms for the OK
     * state. It returns false on timeout. A Failure or disconnect value in the channel does not
     * match, so the wait lasts until a new OK arrives or the time runs out.
     */
    suspend fun requireBillingClientSetup(): Boolean {
        return withTimeoutOrNull(5000) {
            if(!billingClient.isReady) {
                billingClient.startConnection(this@PlayBillingDataSourceImpl)
            }
            productsChannel.first { it == Success(BillingClient.BillingResponseCode.OK) }
            true
        } ?: false
    }

    /**
     * Publishes a value other than the OK code, so later setup checks stop matching the replayed
     * state and wait for a new connection callback.
     */
    override fun onBillingServiceDisconnected() {
        productsChannel.tryEmit(Success(-1))
    }

    /**
     * Returns at once; loading, errors and the purchase result all reach callers only through
     * getPurchaseFlow.
     */
    override fun launchPurchase(productId: String) {
        coroutineScope.launch {
            // Loading is emitted before any check, so collectors always see it before the Failure
            // or purchase result. The channel keeps nothing, so it waits for its first collector.
            purchaseChannel.subscriptionCount.first { it > 0 }
            purchaseChannel.emit(LoadingState)
            // Only SKUs cached by an earlier successful fetchProducts are found here.
            val skuDetails = skuDetailsList.firstOrNull { it.sku == productId }
            if (skuDetails == null) {
                purchaseChannel.emit(Failure(Exception("Could not find SkuDetail for product ID: $productId")))
                return@launch
            }

            // The billing flow needs a foreground Activity; without one the attempt ends as a
            // Failure.
            val activity = currentActivityProvider.currentActivity()
            if(activity == null) {
                purchaseChannel.emit(Failure(Exception("Could not find Activity")))
                return@launch
            }

            val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            billingClient.launchBillingFlow(
                activity,
                billingFlowParams
            )
            // Forwards exactly one event, the first purchase update after the flow starts.
            // Returning true from the predicate ends the collection, and with it the coroutine.
            purchaseEvents.first { event ->
                purchaseChannel.emit(event)
                true
            }
        }
    }
}
