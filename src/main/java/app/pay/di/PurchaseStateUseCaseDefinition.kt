/*
 * Creates a PurchaseStateUseCase backed by the OfferRepository from the Koin scope, which is the
 * same single instance the other use cases receive.
 */
package app.pay.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.OfferRepository
import usecase.PurchaseStateUseCase

internal object PurchaseStateUseCaseDefinition : (Scope, ParametersHolder) -> PurchaseStateUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseStateUseCase {
        return PurchaseStateUseCase(scope.get<OfferRepository>())
    }
}
