/*
 * Reads and writes DbImage as a JSON object with optional caption and source keys, each handed to
 * the nullable adapter that Moshi supplies for its type.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class DbImageJsonAdapter(moshi: Moshi) : JsonAdapter<DbImage>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "caption",
        "source",
    )

    private val nullableDbTextAdapter: JsonAdapter<DbText?> =
        moshi.adapter<DbText?>(DbText::class.java, emptySet(), "caption")

    private val nullableDbImageSourceAdapter: JsonAdapter<DbImageSource?> =
        moshi.adapter<DbImageSource?>(DbImageSource::class.java, emptySet(), "source")

    override fun fromJson(reader: JsonReader): DbImage {
        var caption: DbText? = null

        var source: DbImageSource? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Keys may come in any order, and a repeated key keeps its last value. An absent
                // or null key leaves its field null, so fromJson never throws for missing
                // properties.
                0 -> caption = nullableDbTextAdapter.fromJson(reader)
                1 -> source = nullableDbImageSourceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return DbImage(
            caption = caption,
            source = source,
        )
    }

    /**
     * A null DbImage is rejected; both keys are always written, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value_: DbImage?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("caption")
        nullableDbTextAdapter.toJson(writer, value_.caption)
        writer.name("source")
        nullableDbImageSourceAdapter.toJson(writer, value_.source)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(DbImage)")
    }
}
