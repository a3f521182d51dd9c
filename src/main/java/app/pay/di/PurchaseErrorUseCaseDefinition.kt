/*
 * Creates a PurchaseErrorUseCase around the OfferRepository from the Koin scope; because it is
 * registered as a factory, each request gets a new use case.
 */
package app.pay.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.OfferRepository
import usecase.PurchaseErrorUseCase

internal object PurchaseErrorUseCaseDefinition : (Scope, ParametersHolder) -> PurchaseErrorUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseErrorUseCase {
        return PurchaseErrorUseCase(scope.get<OfferRepository>())
    }
}
