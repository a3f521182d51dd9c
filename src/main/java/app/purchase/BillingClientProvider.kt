/*
 * Builds a Play Billing client when invoked as a function, with pending purchases enabled and a
 * SourceListener around the given data source set as its purchase listener.
 */
package app.purchase

import android.content.Context
import app.billing.SourceListener
import com.android.billingclient.api.BillingClient

class BillingClientProvider(private val context: Context, private val source: PlayBillingDataSourceImpl): () -> BillingClient {
    public override fun invoke(): BillingClient {
        val listener = SourceListener(source)
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        // Each call builds and returns a new client.
        return BillingClient.newBuilder(context).enablePendingPurchases().setListener(listener).build()
    }
}
