package usecase

import repository.OfferRepository

/**
 * Starts a purchase: the purchase screen's view model buys through its repository.
 */
class PurchaseUseCase(val repository: OfferRepository)
