/*
 * Builds the InternalLoginTypeProviderImpl bound to InternalLoginTypeProvider, resolving its
 * single constructor argument from the Koin scope by type.
 */
package app.di3

import login.data.InternalLoginTypeProviderImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContextStoreDefinition : Function2<Scope, ParametersHolder, InternalLoginTypeProviderImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): InternalLoginTypeProviderImpl {
        return InternalLoginTypeProviderImpl(
            p0.get(),

        )
    }
}
