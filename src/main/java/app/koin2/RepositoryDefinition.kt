/*
 * Builds the MigrationStateSource used as the singleton, passing a SyncStatusProvider when the
 * scope has one and null otherwise, since getOrNull doesn't throw.
 */
package app.koin2

import migration.ui.MigrationStateSource
import savedarticles.sync.SyncStatusProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryDefinition : Function2<Scope, ParametersHolder, MigrationStateSource> {
    override fun invoke(_this: Scope, parametersHolder: ParametersHolder): MigrationStateSource = MigrationStateSource(
            module = _this.getOrNull<SyncStatusProvider>()
    )
}
