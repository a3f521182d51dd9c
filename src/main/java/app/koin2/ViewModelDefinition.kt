/*
 * Creates MigrationViewModel with the SyncController from the Koin scope; get throws when no
 * SyncController is registered.
 */
package app.koin2

import migration.ui.MigrationViewModel
import savedarticles.sync.SyncController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelDefinition : Function2<Scope, ParametersHolder, MigrationViewModel> {
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): MigrationViewModel = MigrationViewModel(
            migrationModule = _this.get<SyncController>()
    )
}
