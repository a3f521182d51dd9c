/*
 * Keeps the latest known purchase list in a state flow, fed by a billing data source and backed by
 * a local store. Successful results from the purchase flow and from fetchPurchases both overwrite
 * that list, and fetchPurchases also persists it to the local store. Other calls pass straight
 * through to the billing source.
 */
package purchase

import app.purchase.source.LocalPurchaseDataSource
import app.purchase.source.PurchaseUpdateListener
import app.content.Outcome
import app.content.State
import app.content.Success
import app.offer.Product
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import repository.OfferRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onEach

class OfferRepositoryImpl(
    private val playBillingDataSource: PurchaseUpdateListener,
    private val localPurchaseDataSource: LocalPurchaseDataSource,
) : OfferRepository {

    /**
     * Starts empty until a successful flow emission or fetch replaces it.
     */
    private val purchases = MutableStateFlow<List<PurchaseModel>>(emptyList())

    // Mirrors every successful purchase state into the cached purchases.
    override val currentPurchase: Flow<State<List<PurchaseModel>>>
        get() = playBillingDataSource.getPurchaseFlow()
            .onEach {
                // The cache is updated only while the returned flow is being collected.
                if (it is Success) {
                    purchases.value = it.data
                }
            }

    override suspend fun fetchPurchases(): Outcome<List<PurchaseModel>> {
        return playBillingDataSource.queryPurchases().also { result ->
            if (result is Success) {
                purchases.value = result.data
                // Stores newly built models holding type, skus and purchaseToken; failed results
                // store nothing.
                localPurchaseDataSource.storePurchases(result.data.map {
                    PurchaseModel(
                        it.type,
                        it.skus,
                        it.purchaseToken
                    )
                })
            }
        }
    }

    override fun getPurchases(): StateFlow<List<PurchaseModel>> {
        return purchases
    }

    override fun acknowledge(productId: String) {
        playBillingDataSource.launchPurchase(productId)
    }

    override suspend fun getProducts(productIds: List<String>): Outcome<List<Product>> {
        return playBillingDataSource.fetchProducts(productIds)
    }
}
