package usecase

import app.content.valueOrNull
import app.offer.OfferPageLocale
import app.offer.OfferPageParams
import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import repository.OfferRepository
import java.util.Locale

/**
 * The params the offer page is started with: the tenant as publication, the article, the device
 * locale and the billing products of the ids the page asked for (none when billing has none).
 */
class PurchaseFlow(
    private val offerRepository: OfferRepository,
    private val config: PayModuleImpl.Config,
) {
    suspend operator fun invoke(contentId: String, productIds: List<String>): OfferPageParams {
        val locale = Locale.getDefault()
        return OfferPageParams(
            config.tenant,
            contentId,
            OfferPageLocale(locale.country, locale.language),
            offerRepository.getProducts(productIds).valueOrNull().orEmpty(),
        )
    }
}
