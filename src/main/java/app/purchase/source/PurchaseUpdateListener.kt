package app.purchase.source

import app.content.Outcome
import app.content.State
import app.offer.Product
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.flow.Flow

/**
 * The billing source: products, the user's purchases and the state of a launched purchase.
 */
interface PurchaseUpdateListener {
    fun getPurchaseFlow(): Flow<State<List<PurchaseModel>>>
    suspend fun fetchProducts(productIds: List<String>): Outcome<List<Product>>
    suspend fun queryPurchases(): Outcome<List<PurchaseModel>>
    fun launchPurchase(productId: String)
}
