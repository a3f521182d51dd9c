/*
 * Builds the local purchase data source on the SettingsStore resolved from the Koin scope;
 * resolution fails if no SettingsStore is registered.
 */
package app.pay.di

import app.purchase.LocalPurchaseDataSourceImpl
import app.purchase.source.LocalPurchaseDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.display.SettingsStore

internal object PurchaseDataSourceDefinition : (Scope, ParametersHolder) -> LocalPurchaseDataSource {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalPurchaseDataSource {
        return LocalPurchaseDataSourceImpl(scope.get<SettingsStore>())
    }
}
