/*
 * Builds the offer repository from a billing data source and a local purchase data source; each
 * untyped get() takes its type from OfferRepositoryImpl's constructor parameters.
 */
package app.pay.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchase.OfferRepositoryImpl
import repository.OfferRepository

internal object PurchaseServiceDefinition : (Scope, ParametersHolder) -> OfferRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): OfferRepository {
        return OfferRepositoryImpl(
            playBillingDataSource = scope.get(),
            localPurchaseDataSource = scope.get()
        )
    }
}
