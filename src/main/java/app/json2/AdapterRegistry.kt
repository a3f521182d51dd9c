package app.json2

import ai.Clock
import java.lang.reflect.Type
import java.util.Date
import kotlin.reflect.KClass
import lg.l_2
import lg.w_2

class AdapterRegistry : Clock {
    /**
     * Keyed by the type labels given to addSubtypes. A label registered twice keeps only its
     * latest entry.
     */
    val subtypesByLabel = mutableMapOf<String, Types<*, *>>()
    val adapters = mutableListOf<l_2.a_2>()
    val enumAdapters = mutableSetOf<Pair<KClass<out Enum<*>>, l_2<*>>>()
    val typeAdapters = mutableMapOf<Type, (String) -> Any?>()

    override fun <TC : X, PC : KClass<out X>, X : Any> addSubtypes(
        superType: Type,
        typeNames: List<String>,
        parentClasses: List<PC>,
        factory: (w_2) -> l_2<TC>
    ): Clock {
        // One adapter factory is added per call, however many labels are passed.
        adapters.add(AdapterFactory(superType, factory))
        typeNames.forEach { typeName ->
            subtypesByLabel[typeName] = Types<Nothing, Class<out X>>(
                superType,
                parents = parentClasses.map { it.java }
            )
        }
        return this
    }

    override fun <E : Enum<E>> addEnum(enum: KClass<E>, fallback: E): Clock {
        mg.a_2(enum.java, null, false)
        enumAdapters.add(enum to mg.a_2(enum.java, fallback, true).d())
        return this
    }

    override fun <T> addAdapter(type: Type, factory: (String) -> T): Clock {
        // A later factory for the same type replaces the earlier one.
        this.typeAdapters[type] = factory
        return this
    }


    override fun configure(builder: w_2.a_2) {
        // Registration order here is Date first, then enums, then subtype factories, with the
        // registry's own factory last.
        builder.a(Date::class.java, mg.d_2())
        for (adapter in enumAdapters) {
            builder.a(adapter.first.java, adapter.second as l_2<*>)
        }
        for (adapter in adapters) {
            builder.b(adapter)
        }
        builder.a.add(AdapterRegistryFactory(this))
    }

}
