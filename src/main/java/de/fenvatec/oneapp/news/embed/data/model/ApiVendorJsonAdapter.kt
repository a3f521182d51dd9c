/*
 * Reads and writes ApiVendor as JSON, letting id and purposes be null or absent while name must be
 * present and non-null.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiVendorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiVendor>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "purposes")

    /**
     * Typed as nullable, so an explicit JSON null for id is stored rather than rejected.
     */
    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Adapter for List<String>, built from a parameterized type because the element type is erased
     * at runtime.
     */
    private val purposesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "purposes")

    override fun fromJson(reader: JsonReader): ApiVendor {
        reader.beginObject()

        var id: String? = null
        var name: String? = null
        var purposes: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Unlike name, this has no null check, so a null id and an absent id both end
                    // up as null; purposes below works the same way.
                    val value = idAdapter.fromJson(reader)
                    id = value
                }
                1 -> {
                    name = nameAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    val value = purposesAdapter.fromJson(reader)
                    purposes = value
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only name can fail here: a missing key throws missingProperty, while an explicit null
        // has already thrown unexpectedNull in the loop.
        return ApiVendor(
            id = id,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            purposes = purposes
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiVendor?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // A null id or purposes is written as JSON null; whether the key then appears depends on
        // the writer's serializeNulls setting.
        writer.name("id")
        idAdapter.toJson(writer, value.id)

        writer.name("name")
        nameAdapter.toJson(writer, value.name)

        writer.name("purposes")
        purposesAdapter.toJson(writer, value.purposes)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiVendor)"
}
