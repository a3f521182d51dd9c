/*
 * Converts ApiSharing to and from a JSON object with three required string keys: "subject", "body"
 * and "webUrl". A single string adapter handles all three. fromJson reads the keys in any order
 * into nullable locals, matching each by its position in options. It creates ApiSharing only after
 * the object is closed, and toJson writes the keys in that same order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSharingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiSharing>() {
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("subject", "body", "webUrl"))

    /**
     * Although it is looked up with the field name "subject", this adapter also reads and writes
     * body and webUrl.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subject")

    public override fun fromJson(reader: JsonReader): ApiSharing {
        var subject: String? = null
        var body: String? = null
        var webUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0, 1 or 2 for the names in options and -1 for any other key,
            // whose name and value are both skipped.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> subject = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subject", "subject", reader)

                1 -> body = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("body", "body", reader)

                2 -> webUrl = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("webUrl", "webUrl", reader)
            }
        }
        reader.endObject()
        // An explicit JSON null has already failed with unexpectedNull; a key that is absent fails
        // here with missingProperty.
        return ApiSharing(
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader),
            webUrl = webUrl ?: throw Util.missingProperty("webUrl", "webUrl", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApiSharing?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        this.stringAdapter.toJson(writer, value_.subject)
        writer.name("body")
        this.stringAdapter.toJson(writer, value_.body)
        writer.name("webUrl")
        this.stringAdapter.toJson(writer, value_.webUrl)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiSharing)"
}
