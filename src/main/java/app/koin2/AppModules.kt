/*
 * Declares the app's Koin module with one singleton, one fragment and one view model, each built
 * by its own definition object. ViewModelDefinition resolves SyncController from this module, so
 * that singleton has to stay registered here.
 */
package app.koin2

import de.fenvatec.oneapp.oneapp.migration.core.MigrationFragment
import migration.ui.MigrationViewModel
import savedarticles.sync.SyncController
import org.koin.androidx.fragment.dsl.fragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Exposes the module as a static field, so Java code can reach it without going through
     * INSTANCE.
     */
    @JvmField
    val appModule: Module = module(moduleDeclaration = ModuleConfig)

    /**
     * Koin runs this when the module is built, receiving the new Module to register definitions
     * on.
     */
    object ModuleConfig : Function1<Module, Unit> {
        override fun invoke(module: Module) {
            // Repositories
            module.single<SyncController>(definition = RepositoryDefinition)

            // Fragments
            module.fragment<MigrationFragment>(definition = FragmentDefinition)

            // ViewModels
            module.viewModel<MigrationViewModel>(definition = ViewModelDefinition)
        }
    }
}
