/*
 * Registers two Koin singletons: a ConsentManager backed by ConsentModuleImpl, and a
 * SourcePointController that is built as soon as Koin starts and gets one of its dependencies
 * lazily through inject().
 */
package app.di7

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module
import consent2.ConsentManager
import consent3.ConsentModuleImpl
import consent3.SourcePointController

object KoinModules {
    val module: Module = module {
        single<ConsentManager> { ConsentModuleImpl(get(), get()) }

        single(createdAtStart = true) { SourcePointController(androidApplication(), get(), inject()) }
    }
}
