/*
 * Reads and writes ApiReference.Web, a JSON object with two required strings, "type" and "href",
 * and a required boolean, "isTrusted". One string adapter serves both text fields, and a primitive
 * boolean adapter serves the flag. fromJson collects values by their position in options and skips
 * unknown keys. It builds the object once the JSON object ends, and toJson writes all three names
 * in a fixed order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiReference_WebJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReference.Web>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("type", "href", "isTrusted"))

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Boolean::class.javaPrimitiveType is the JVM primitive boolean, which is never null for
     * Boolean, so the !! cannot throw; if the adapter returns null, fromJson turns it into
     * unexpectedNull.
     */
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isTrusted")

    public override fun fromJson(reader: JsonReader): ApiReference.Web {
        var type: String? = null
        var href: String? = null
        var isTrusted: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> href = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("href", "href", reader)

                2 -> isTrusted = this.booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isTrusted", "isTrusted", reader)
            }
        }
        reader.endObject()
        // No field has a default, so an object that lacks any one key fails. For example,
        // {"type":"web","href":"x"} fails with missingProperty for isTrusted.
        return ApiReference.Web(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            href = href ?: throw Util.missingProperty("href", "href", reader),
            isTrusted = isTrusted ?: throw Util.missingProperty("isTrusted", "isTrusted", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApiReference.Web?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("href")
        this.stringAdapter.toJson(writer, value_.href)
        writer.name("isTrusted")
        this.booleanAdapter.toJson(writer, value_.isTrusted)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiReference.Web)"
}
