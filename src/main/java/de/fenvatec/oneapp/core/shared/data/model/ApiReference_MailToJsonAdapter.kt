/*
 * Reads and writes ApiReference.MailTo as a JSON object with two required string fields, "type"
 * and "href". fromJson matches each key against options by position and keeps values in locals. It
 * builds the object only after endObject, so the keys may come in any order. toJson writes both
 * fields back in a fixed order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiReference_MailToJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiReference.MailTo>() {
    /**
     * The position of each name here is the case number in fromJson's when, so reordering this
     * array without changing the cases would mix up the fields.
     */
    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("type", "href"))

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): ApiReference.MailTo {
        var type: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> href = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("href", "href", reader)
            }
        }
        reader.endObject()
        // An absent key is still null here and fails with missingProperty, whereas an explicit
        // JSON null already failed with unexpectedNull while reading.
        return ApiReference.MailTo(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            href = href ?: throw Util.missingProperty("href", "href", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApiReference.MailTo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("href")
        this.stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiReference.MailTo)"
}
