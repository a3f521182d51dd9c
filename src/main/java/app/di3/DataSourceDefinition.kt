/*
 * Builds the AuthIntentProviderImpl bound to AuthIntentProvider. The listener captured when this
 * definition was created goes in third, and the other four arguments are resolved from the scope.
 */
package app.di3

import login2.LoginModuleImpl
import login.data.AuthIntentProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DataSourceDefinition(
    private val listener: LoginModuleImpl.Config,
) : Function2<Scope, ParametersHolder, AuthIntentProviderImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): AuthIntentProviderImpl {
        return AuthIntentProviderImpl(
            p0.get(),
            p0.get(),
            listener,
            p0.get(),
            p0.get(),
        )
    }
}
