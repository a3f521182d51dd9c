package app.purchase.mapping

import app.offer.PeriodUnit
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import de.fenvatec.oneapp.pay.impl.data.source.impl.BillingException

internal fun BillingResult.isOkResult(): Boolean = responseCode == BillingClient.BillingResponseCode.OK

internal fun BillingResult.toPurchaseError(): Throwable = BillingException("$debugMessage (code: $responseCode)")

/**
 * Only subscriptions are queried, so every purchase is of the subscription type.
 */
internal fun Purchase.toPurchaseModel(): PurchaseModel = PurchaseModel(BillingClient.SkuType.SUBS, skus, purchaseToken)

/**
 * Reads an ISO 8601 period such as "P1M" or "P7D" into its count and unit.
 */
internal fun String.parsePeriodUnit(): Pair<Int, PeriodUnit> {
    val unit = when (last()) {
        'Y' -> PeriodUnit.Year
        'M' -> PeriodUnit.Month
        'W' -> PeriodUnit.Week
        else -> PeriodUnit.Day
    }
    return removePrefix("P").dropLast(1).toInt() to unit
}
