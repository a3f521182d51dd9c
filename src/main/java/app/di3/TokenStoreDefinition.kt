/*
 * Builds the SettingsAuthStateStore bound to AuthStateStore, resolving its single constructor
 * argument from the Koin scope by its type.
 */
package app.di3

import app.login.state.SettingsAuthStateStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TokenStoreDefinition : Function2<Scope, ParametersHolder, SettingsAuthStateStore> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): SettingsAuthStateStore {
        return SettingsAuthStateStore(
            p0.get(),

        )
    }
}
