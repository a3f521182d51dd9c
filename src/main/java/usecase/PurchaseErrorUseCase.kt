package usecase

import app.content.Outcome
import de.fenvatec.oneapp.pay.impl.data.model.PurchaseModel
import repository.OfferRepository

/**
 * Restores the user's purchases (the offer page's "restore"): queries them again from billing.
 * A failure or an empty list means nothing could be restored.
 */
class PurchaseErrorUseCase(private val offerRepository: OfferRepository) {
    suspend operator fun invoke(): Outcome<List<PurchaseModel>> = offerRepository.fetchPurchases()
}
