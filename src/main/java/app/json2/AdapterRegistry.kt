/*
 * Collects JSON registrations and later installs them on a Moshi.Builder. registerSubtype,
 * registerEnumDefault and registerFallback only fill the public collections and return the
 * registry for chaining. configure reads those collections once, so every registration must happen
 * before configure is called. configure adds the RFC 3339 Date adapter, then the enum adapters,
 * then the subtype factories, and finally AdapterRegistryFactory via addLast, which Moshi consults
 * after every adapter added with add.
 */
package app.json2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import json.ApiServicesRegistry
import java.lang.reflect.Type
import java.util.Date
import kotlin.reflect.KClass

class AdapterRegistry : ApiServicesRegistry {
    /**
     * Keyed by the type labels given to registerSubtype. A label registered twice keeps only its
     * latest entry.
     */
    val subtypesByLabel = mutableMapOf<String, Types<*, *>>()
    val adapters = mutableListOf<JsonAdapter.Factory>()
    val enumAdapters = mutableSetOf<Pair<KClass<out Enum<*>>, JsonAdapter<*>>>()
    val typeAdapters = mutableMapOf<Type, (String) -> Any?>()

    override fun <TC : X, PC : KClass<out X>, X : Any> registerSubtype(
        superType: Type,
        typeNames: List<String>,
        parentClasses: List<PC>,
        factory: (Moshi) -> JsonAdapter<TC>
    ): ApiServicesRegistry {
        // One factory is added per call, even when typeNames is empty.
        adapters.add(AdapterFactory(superType, factory))
        // Each label maps to an entry whose type is superType, not the concrete TC.
        typeNames.forEach { typeName ->
            subtypesByLabel[typeName] = Types<Nothing, Class<out X>>(
                superType,
                parents = parentClasses.map { it.java }
            )
        }
        return this
    }

    override fun <E : Enum<E>> registerEnumDefault(enum: KClass<E>, fallback: E): ApiServicesRegistry {
        val plain = EnumJsonAdapter.create(enum.java)
        // Unknown enum names read as fallback, and nullSafe lets a JSON null pass through as null.
        enumAdapters.add(enum to plain.withUnknownFallback(fallback).nullSafe())
        return this
    }

    override fun <T> registerFallback(type: Type, factory: (String) -> T): ApiServicesRegistry {
        this.typeAdapters[type] = factory
        return this
    }


    override fun configure(builder: Moshi.Builder) {
        builder.add(Date::class.java, Rfc3339DateJsonAdapter())
        for (adapter in enumAdapters) {
            builder.add(adapter.first.java, adapter.second as JsonAdapter<*>)
        }
        for (adapter in adapters) {
            builder.add(adapter)
        }
        builder.addLast(AdapterRegistryFactory(this))
    }

}
