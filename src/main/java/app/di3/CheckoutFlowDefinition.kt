/*
 * Builds the LoginStateControllerImpl bound to LoginStateController. All eight constructor
 * arguments come from p0.get(), each resolved by the type Kotlin infers for that parameter
 * position.
 */
package app.di3

import app.login.navigation.LoginStateControllerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CheckoutFlowDefinition : Function2<Scope, ParametersHolder, LoginStateControllerImpl> {
    override fun invoke(
        p0: Scope,
        p1: ParametersHolder
    ): LoginStateControllerImpl {
        return LoginStateControllerImpl(
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
            p0.get(),
        )
    }
}
