/*
 * Koin module that registers four singletons, each built once from constructor arguments resolved
 * by get(), and binds ItemSource and ContentSource to concrete implementations.
 */
package app.config.di

import app.config.datasource.ConfigRepository
import app.config.datasource.NetworkDependencies
import app.config3.ConfigRepositoryImpl
import app.source.ContentSource
import app.source2.ItemSource
import app.update.UpdateViewModel
import org.koin.dsl.module

val configModule = module {
    single { ConfigRepository(get(), get()) }
    single { NetworkDependencies(get()) }
    single<ItemSource> { ConfigRepositoryImpl(get(), get()) }
    single<ContentSource> { UpdateViewModel(get(), get()) }
}
