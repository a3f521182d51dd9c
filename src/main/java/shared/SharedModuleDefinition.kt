package shared

import api.fallback.ApiContentFallback
import app.di.UiModule
import di.network.NetworkModuleHolder
import org.koin.core.module.Module

/**
 * The shared definitions every feature resolves: the shared views, Moshi and the context helpers
 * (app.di.UiModule) and the settings store (di.network).
 */
object SharedModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.includes(UiModule, NetworkModuleHolder.networkModule)
    }
}

/**
 * Builds the fallback for a component whose type the registry does not know.
 */
val FallbackComponentAdapterFactory = ::ApiContentFallback
