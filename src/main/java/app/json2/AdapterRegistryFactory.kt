package app.json2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types as MoshiTypes
import java.lang.reflect.Type

/**
 * Gives a parent type a PolymorphicJsonAdapter over the labels registered under it, with its
 * fallback factory as default. Types with neither labels nor fallback are left to Moshi.
 */
class AdapterRegistryFactory(private val registry: AdapterRegistry) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        val raw = MoshiTypes.getRawType(type)
        val labels = registry.subtypesByLabel.filterValues { entry -> entry.parents.any { it == raw } }
        val default = registry.typeAdapters[type]
        if (labels.isEmpty() && default == null) return null
        return PolymorphicJsonAdapter(moshi, labels, default).nullSafe()
    }
}
