/*
 * Reads and writes ApiPushAppIdWrapper as a JSON object whose only known key is "android", a
 * required number; for example {"android":12,"x":true} gives android = 12, and "x" is skipped.
 */
package de.fenvatec.oneapp.oneapp.push.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class ApiPushAppIdWrapperJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPushAppIdWrapper>() {
    private val options: JsonReader.Options = JsonReader.Options.of("android")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "android")

    override fun fromJson(reader: JsonReader): ApiPushAppIdWrapper {
        reader.beginObject()
        var android: Long? = null
        while (reader.hasNext()) {
            // selectName returns the index of the name in options, or -1 for an unknown name,
            // whose name and value are then skipped; a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> android = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "android",
                    "android",
                    reader
                )
            }
        }
        reader.endObject()
        // A key that never appeared fails here with missingProperty, while an explicit null
        // already failed above with unexpectedNull.
        return ApiPushAppIdWrapper(
            android = android ?: throw Util.missingProperty("android", "android", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiPushAppIdWrapper?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        longAdapter.toJson(writer, value.android)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiPushAppIdWrapper)"
}
