package usecase

import repository.OfferRepository

/**
 * The state of the running purchase, read from its repository by the purchase screen.
 */
class PurchaseStateUseCase(val repository: OfferRepository)
