package app.purchase

import com.android.billingclient.api.Purchase
import t6.BillingResult

internal suspend fun sendPurchaseUpdate(source: PlayBillingDataSourceImpl, billingResult: BillingResult, purchases: List<Purchase>) {
    // The result and purchases travel as one Pair, so collectors receive them together.
    source.purchaseEvents.emit(billingResult to purchases)
}
