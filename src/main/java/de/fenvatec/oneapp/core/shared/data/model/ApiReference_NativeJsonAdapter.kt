/*
 * Reads and writes ApiReference.Native, a JSON object with a required string "type" and an
 * optional string "id". Keys are matched by their position in options, unknown ones are skipped,
 * and the object is built only once the whole JSON object has been read. toJson always writes both
 * names and passes id to the nullable adapter even when it is null.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiReference_NativeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReference.Native>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("type", "id"))

    val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * This adapter is typed nullable, so an explicit JSON null for "id" is accepted instead of
     * being rejected as it is for "type".
     */
    val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    public override fun fromJson(reader: JsonReader): ApiReference.Native {
        var type: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = this.typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> id = this.idAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Only type is checked for absence; a missing "id" and a null "id" both give id = null.
        return ApiReference.Native(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            id = id
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApiReference.Native?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value_.type)
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiReference.Native)"
}
