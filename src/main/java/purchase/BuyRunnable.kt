package purchase

import app.content.TrackingEvent
import app.intent.BuyProduct
import de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageNativeBuy
import de.fenvatec.oneapp.pay.impl.ui.view.OfferPageWebViewImpl

/**
 * Posted to the offer page's UI thread by its nativeBuy call: opens the purchase of the chosen
 * product, with the configured tracking merged with the page's. kind tells the page's posted
 * actions apart; 1, the buy, is the only one.
 */
class BuyRunnable(
    private val view: OfferPageWebViewImpl,
    private val buy: ApiOfferPageNativeBuy,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val tracking = view.combineTracking(buy.trackingInfo?.let { TrackingEvent(it) })
        view.navigationModule.navigate(BuyProduct(buy.product.productId, tracking))
    }
}
