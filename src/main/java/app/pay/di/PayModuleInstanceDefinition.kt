/*
 * A Koin definition that returns the Config object given to its constructor on every call, without
 * building anything or reading the scope or parameters.
 */
package app.pay.di

import de.fenvatec.oneapp.pay.impl.PayModuleImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PayModuleInstanceDefinition(private val payModuleImpl: PayModuleImpl.Config) :
    (Scope, ParametersHolder) -> PayModuleImpl.Config {

    override fun invoke(scope: Scope, params: ParametersHolder): PayModuleImpl.Config {
        return payModuleImpl
    }
}
