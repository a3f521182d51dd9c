/*
 * Builds the LogoutNavigator singleton. Each of its three constructor arguments is resolved from
 * the Koin scope by the parameter's type.
 */
package app.di3

import app.login.navigation.LogoutNavigator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigServiceDefinition : Function2<Scope, ParametersHolder, LogoutNavigator> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): LogoutNavigator {
        return LogoutNavigator(
            p0.get(),
            p0.get(),
            p0.get(),
        )
    }
}
