package repository

import app.content.Outcome
import app.content.State
import app.offer.Product
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The products on offer and the user's purchases, over the billing source.
 */
interface OfferRepository {
    val currentPurchase: Flow<State<List<PurchaseModel>>>
    suspend fun fetchPurchases(): Outcome<List<PurchaseModel>>
    fun getPurchases(): StateFlow<List<PurchaseModel>>
    fun acknowledge(productId: String)
    suspend fun getProducts(productIds: List<String>): Outcome<List<Product>>
}
