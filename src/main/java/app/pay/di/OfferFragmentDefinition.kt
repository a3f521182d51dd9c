/*
 * A Koin definition that creates a new PurchaseStateFragment on every call and ignores both the
 * scope and any parameters.
 */
package app.pay.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pay.ui.PurchaseStateFragment

internal object OfferFragmentDefinition : (Scope, ParametersHolder) -> PurchaseStateFragment {

    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseStateFragment {
        return PurchaseStateFragment()
    }
}
