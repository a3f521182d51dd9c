/*
 * Holds one Koin module that binds three interfaces to their factory objects as singletons, so
 * each interface resolves to one shared instance.
 */
package di.network

import org.koin.dsl.module

import app.scaling.ScalingProvider

import app.display.SettingsRepository

import app.display.SettingsStore

internal object NetworkModuleHolder {
    val networkModule = module {
        single<SettingsStore>(definition = NetworkClientFactory)
        single<SettingsRepository>(definition = ApiServiceFactory)
        single<ScalingProvider>(definition = HttpClientFactory)
    }

}
