/*
 * Creates one Koin module when ModuleHolder is first accessed, and ModuleInitializer registers a
 * single Rethrower definition on it.
 */
package app.di.modules

import org.koin.core.module.Module
import rethrow.Rethrower

object ModuleHolder {
   val module: Module = Module(false)
      .also(ModuleInitializer)

   object ModuleInitializer : Function1<Module, Unit> {
      override fun invoke(module: Module) {
         module.single<Rethrower>(definition = SingleDefinition)
      }

   }

}
