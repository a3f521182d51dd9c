package app.json2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Builds the adapter of one registered type with its factory; other types are left to the next factory.
 */
class AdapterFactory<T>(
    private val type: Type,
    private val factory: (Moshi) -> JsonAdapter<T>
) : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && type == this.type) factory(moshi).nullSafe() else null
}
