package di

import androidx.fragment.app.x_2
import definition.Definition
import factory.DefinitionFactory
import modules.ModuleDef
import qualifier.Qualifiers

/**
 * Registers SingleFactory for x_2 under the root scope qualifier.
 */
internal object ModuleInit : (ModuleDef) -> Unit {
    override fun invoke(it: ModuleDef) {
        // binds SingleFactory to x_2 in the root scope
        val instanceFactory = DefinitionFactory.createSingle(
            Definition(Qualifiers.rootScopeQualifier, x_2::class, null, SingleFactory, 1),
            it,
        )

        // modules created at start keep the factory for eager creation
        if (it.createdAtStart) {
            // Eager instances are only collected when the module asks for creation at start.
            it.eagerInstances.add(instanceFactory)
        }
    }
}
