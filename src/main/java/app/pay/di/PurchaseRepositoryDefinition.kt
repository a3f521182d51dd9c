/*
 * Creates the Play Billing data source, exposed as the PurchaseUpdateListener single, from the
 * application context and the current-activity provider. Calling androidContext() requires that
 * Koin was started with an Android context.
 */
package app.pay.di

import app.activity.CurrentActivityProvider
import app.purchase.PlayBillingDataSourceImpl
import app.purchase.source.PurchaseUpdateListener
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PurchaseRepositoryDefinition : (Scope, ParametersHolder) -> PurchaseUpdateListener {
    override fun invoke(scope: Scope, params: ParametersHolder): PurchaseUpdateListener {
        return PlayBillingDataSourceImpl(
            context = scope.androidContext(),
            currentActivityProvider = scope.get<CurrentActivityProvider>()
        )
    }
}
