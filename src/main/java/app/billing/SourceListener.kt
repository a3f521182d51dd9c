/*
 * Forwards each purchase update on a coroutine in the listener's own PausingScope, so the billing
 * callback returns at once.
 */
package app.billing

import app.pausing.PausingScope
import app.purchase.PlayBillingDataSourceImpl
import app.purchase.sendPurchaseUpdate
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

/**
 * Hands each purchase update of the billing client on to the data source.
 */
class SourceListener(private val source: PlayBillingDataSourceImpl) : PurchasesUpdatedListener {
    private val scope = PausingScope()

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A null purchase list goes on as an empty list.
        scope.launch { sendPurchaseUpdate(source, billingResult, purchases.orEmpty()) }
    }
}
