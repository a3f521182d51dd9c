/*
 * A Koin definition that creates a new PurchaseErrorRetryFragment on every call; it does not use
 * the scope or the parameters.
 */
package app.pay.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import pay.ui.PurchaseErrorRetryFragment

internal object PaymentFragmentDefinition : (Scope, ParametersHolder) -> PurchaseErrorRetryFragment {

    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseErrorRetryFragment {
        return PurchaseErrorRetryFragment()
    }
}
