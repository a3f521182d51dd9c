/*
 * Reads and writes DbReference.MailTo as a JSON object holding only href, which must be present
 * and non-null. Other keys, including any type key, are skipped on read. The fixed
 * "mailToReference" type comes from the class itself and is never written by toJson, so the JSON
 * produced here does not say which DbReference subclass it encodes.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DbReference_MailToJsonAdapter(moshi: Moshi) : JsonAdapter<DbReference.MailTo>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "href",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "href")

    override fun fromJson(reader: JsonReader): DbReference.MailTo {
        var href: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null href throws at once, while an absent href throws only after
                // endObject.
                0 -> href = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("href", "href", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DbReference.MailTo(
            href = href ?: throw Util.missingProperty("href", "href", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: DbReference.MailTo?) {
        // A null MailTo is rejected here; wrapping the adapter with nullSafe() is needed to write
        // nulls.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(DbReference.MailTo)")
    }
}
