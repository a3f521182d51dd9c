/*
 * Registers the teaser feature's Koin bindings on a given module, and the config given at
 * construction backs the two resolver singletons. The state holder and both resolvers are
 * singletons.
 */
package app.teaser.di

import app.teaser.TeaserConfigs
import app.viewmodel.ItemListViewModel
import app.viewmodel.TeaserComponent as StateHolder
import permissions.ConsentFactory
import permissions.PermissionChecker
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

class TeaserModuleDefinition(private val component: TeaserConfigs.Config) : (Module) -> Unit {

    override fun invoke(module: Module) {
        with(module) {
            single<StateHolder>(definition = StateHolderDefinition)
            single<ConsentFactory>(definition = ConfigValueDefinition(component))
            single<PermissionChecker>(definition = SecondaryConfigValueDefinition(component))
            // The viewModel DSL ties each instance's lifetime to the requesting ViewModelStore
            // owner instead of the container.
            viewModel<ItemListViewModel>(definition = TeaserViewModelDefinition)
        }
    }
}
