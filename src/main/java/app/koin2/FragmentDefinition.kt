/*
 * Koin fragment factory that ignores the scope and parameters and returns a new
 * MigrationHostFragment on each call.
 */
package app.koin2

import migration.ui.MigrationHostFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FragmentDefinition : Function2<Scope, ParametersHolder, MigrationHostFragment> {
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): MigrationHostFragment = MigrationHostFragment()
}
