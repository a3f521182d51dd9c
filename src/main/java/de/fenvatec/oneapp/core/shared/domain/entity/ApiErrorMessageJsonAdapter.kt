/*
 * Converts ApiErrorMessage to and from a JSON object with one required text key, following the
 * same pattern as the body adapter. Parsing ignores any other keys and fails if text is null or
 * absent. Writing produces exactly one key.
 */
package de.fenvatec.oneapp.core.shared.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiErrorMessage>() {

    /**
     * text is the only known key, so selectName returns either 0 or -1.
     */
    private val options = JsonReader.Options.of("text")
    private val textAdapter = moshi.adapter<String>(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): ApiErrorMessage {
        var text: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null text fails immediately. A repeated text key overwrites the earlier value.
                0 -> text = textAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the object closed without a text key, construction fails with a missing-property
        // error.
        return ApiErrorMessage(
            text ?: throw Util.missingProperty("text", "text", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiErrorMessage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.apply {
            beginObject()
            name("text")
            textAdapter.toJson(this, value.text)
            endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiErrorMessage)"
    }
}
