/*
 * Koin definition that ignores scope and parameters and returns a new SuspendingRethrower.
 * ModuleHolder registers it as a single, so Koin keeps the first instance it builds.
 */
package app.di.modules

import app.coroutines.SuspendingRethrower
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import rethrow.Rethrower

object SingleDefinition : Function2<Scope, ParametersHolder, Rethrower> {
   override fun invoke(scope: Scope, parameters: ParametersHolder): Rethrower =
      SuspendingRethrower()
}
