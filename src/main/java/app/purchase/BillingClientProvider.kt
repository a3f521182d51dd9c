package app.purchase

import android.content.Context
import app.billing.SourceListener
import t6.BillingClientImpl

/**
 * Each call builds a fresh listener and client, both bound to the same source.
 */
class BillingClientProvider(private val context: Context, private val source: PlayBillingDataSourceImpl): () -> BillingClientImpl {
    public override fun invoke(): BillingClientImpl {
        val listener = SourceListener(source)
        if (context == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        return BillingClientImpl(true, context, listener)
    }
}
