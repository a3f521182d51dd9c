/*
 * Builds the purchase state view model from three parameters supplied at injection time plus four
 * dependencies resolved from the Koin scope.
 */
package app.pay.di

import app.content.Tracking
import navigation.HttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import purchase.viewmodel.PurchaseStateViewModel
import tracking.TrackingModule
import usecase.PurchaseStateUseCase
import usecase.PurchaseUseCase

internal object PurchaseViewModelDefinition : (Scope, ParametersHolder) -> PurchaseStateViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseStateViewModel {
        // Callers must pass the user ID string, the Tracking product and the direct-upsell Boolean
        // in that order, because each is read by position and type.
        val (uID: String) = params
        val product = params.component2<Tracking>()
        val isDirectUpsell = params.component3<Boolean>()

        // The arguments are positional, so their order here must match PurchaseStateViewModel's
        // parameter list.
        return PurchaseStateViewModel(
            scope.get<PurchaseUseCase>(),
            scope.get<PurchaseStateUseCase>(),
            scope.get<TrackingModule>(),
            scope.get<HttpClient>(),
            uID,
            product,
            isDirectUpsell
        )
    }

}
