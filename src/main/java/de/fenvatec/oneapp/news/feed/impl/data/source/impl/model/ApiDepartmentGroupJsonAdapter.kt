/*
 * Reads and writes ApiDepartmentGroup as a JSON object with five keys. fromJson walks the object
 * once, sends each key by its options index to that property's adapter, and skips unknown keys.
 * After the object ends, it requires department, pageReference and content. It uses the plain
 * constructor when type was seen and the cached reflective defaults constructor when it was not.
 * toJson writes the five keys in options order, and a null value fails before any output.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import api.fallback.FallbackProvider
import java.lang.reflect.Constructor

class ApiDepartmentGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiDepartmentGroup>() {
    /**
     * selectName returns the position in this list, and the when branches 0 to 4 in fromJson
     * depend on that order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "department", "title", "pageReference",
        "content")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val pageReferenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(ApiReference::class.java, emptySet(),
        "pageReference")

    private val contentAdapter: JsonAdapter<List<FallbackProvider>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
            emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(ApiDepartmentGroup)"

    override fun fromJson(reader: JsonReader): ApiDepartmentGroup {
        var type: String? = null
        var department: String? = null
        var title: String? = null
        var pageReference: ApiReference? = null
        var content: List<FallbackProvider>? = null
        reader.beginObject()
        // Only bit 0, for the defaulted type, is tracked. Required properties are checked with
        // null tests instead, and title is simply left null if absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // typeAdapter is a plain non-null String adapter, so it also serves department. An
                // explicit null is rejected.
                1 -> department = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("department",
                        "department", reader)
                2 -> {
                    title = titleAdapter.fromJson(reader)
                    // no mask change - title is nullable
                }
                // An explicit null for pageReference is rejected here. A missing key is reported
                // after the loop by missingProperty.
                3 -> pageReference = pageReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageReference",
                        "pageReference", reader)
                4 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object carrying type gives mask -2 and this direct call. Leaving type
        // out keeps -1 and takes the reflective path.
        if (mask0 == 0xfffffffe.toInt()) {
            // Non-reflection call
            @Suppress("UNCHECKED_CAST")
            return ApiDepartmentGroup(
                type = type as String,
                department = department ?: throw Util.missingProperty("department", "department", reader),
                title = title,
                pageReference = pageReference ?: throw Util.missingProperty("pageReference", "pageReference", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader)
            )
        } else {
            // Reflection call
            val localConstructor: Constructor<ApiDepartmentGroup> = this.cachedConstructor
                ?: ApiDepartmentGroup::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, ApiReference::class.java, List::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it }
            // Arguments follow the parameter order given to getDeclaredConstructor. The mask tells
            // the defaults constructor to use "departmentGroup" for the null type, and missing
            // required properties still throw before the call.
            return localConstructor.newInstance(
                type,
                department ?: throw Util.missingProperty("department", "department", reader),
                title,
                pageReference ?: throw Util.missingProperty("pageReference", "pageReference", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiDepartmentGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("department")
        typeAdapter.toJson(writer, value.department)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("pageReference")
        pageReferenceAdapter.toJson(writer, value.pageReference)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    /**
     * Caches the constructor that takes the five properties plus the mask and marker, so
     * reflection runs only once.
     */
    @Volatile
    private var cachedConstructor: Constructor<ApiDepartmentGroup>? = null
}
