package app.purchase

import com.android.billingclient.api.Purchase
import app.content.Failure
import app.content.Success
import app.purchase.mapping.isOkResult
import app.purchase.mapping.toPurchaseError
import app.purchase.mapping.toPurchaseModel
import com.android.billingclient.api.BillingResult

internal suspend fun sendPurchaseUpdate(source: PlayBillingDataSourceImpl, billingResult: BillingResult, purchases: List<Purchase>) {
    // An OK result carries the purchases; any other result becomes the purchase error.
    source.purchaseEvents.emit(if (billingResult.isOkResult()) Success(purchases.map { it.toPurchaseModel() }) else Failure(billingResult.toPurchaseError()))
}
