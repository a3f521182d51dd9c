/*
 * Assembles a PurchaseFlow from two scope lookups: the OfferRepository, and the pay module Config,
 * which resolves to the object handed to PayKoinModule.
 */
package app.pay.di

import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.OfferRepository
import usecase.PurchaseFlow

internal object PurchaseFlowDefinition : (Scope, ParametersHolder) -> PurchaseFlow {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseFlow {
        return PurchaseFlow(
            offerRepository = scope.get<OfferRepository>(),
            config = scope.get<PayModuleImpl.Config>()
        )
    }
}
