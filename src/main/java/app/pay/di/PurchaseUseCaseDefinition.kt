/*
 * Creates a PurchaseUseCase backed by the OfferRepository from the Koin scope, giving a new use
 * case for each request.
 */
package app.pay.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.OfferRepository
import usecase.PurchaseUseCase

internal object PurchaseUseCaseDefinition : (Scope, ParametersHolder) -> PurchaseUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseUseCase {
        return PurchaseUseCase(scope.get<OfferRepository>())
    }
}
