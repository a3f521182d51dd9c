/*
 * Holds one module, not created at start, filled in by ModuleInit.
 */
package di

import modules.ModuleDef

object ModuleDefs {

    val module = ModuleDef(
        createdAtStart = false,
    ).apply(ModuleInit)
}
