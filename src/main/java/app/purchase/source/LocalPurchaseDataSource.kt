package app.purchase.source

import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel

/**
 * Keeps the last known purchases on the device.
 */
interface LocalPurchaseDataSource {
    suspend fun storePurchases(purchaseList: List<PurchaseModel>)
}
