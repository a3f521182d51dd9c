/*
 * Builds the InternalAccessTokenProviderImpl bound to InternalAccessTokenProvider, filling both
 * constructor arguments from the Koin scope by each parameter's type.
 */
package app.di3

import login.data.InternalAccessTokenProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthServiceDefinition : Function2<Scope, ParametersHolder, InternalAccessTokenProviderImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): InternalAccessTokenProviderImpl {
        return InternalAccessTokenProviderImpl(
            p0.get(),
            p0.get(),
        )
    }
}
