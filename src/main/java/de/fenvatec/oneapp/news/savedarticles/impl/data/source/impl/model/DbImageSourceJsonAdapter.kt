/*
 * Reads and writes DbImageSource as a JSON object whose href, width and height are all required.
 * fromJson accepts the keys in any order and skips unknown ones. A key that is present with a null
 * value throws immediately, while a key that never appears throws only after the object has been
 * closed.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DbImageSourceJsonAdapter(moshi: Moshi) : JsonAdapter<DbImageSource>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "href",
        "width",
        "height",
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "href")

    /**
     * One int adapter serves both width and height, although its lookup is labelled with "width".
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "width")

    override fun fromJson(reader: JsonReader): DbImageSource {
        var href: String? = null
        var width: Int? = null
        var height: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("href", "href", reader)
                1 -> width = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("width", "width", reader)
                2 -> height = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("height", "height", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Each field is checked here, after endObject. Example: {"href":"x","width":10} arrives
        // here with height still null, so missingProperty is thrown for height.
        return DbImageSource(
            href = href ?: throw Util.missingProperty("href", "href", reader),
            width = width ?: throw Util.missingProperty("width", "width", reader),
            height = height ?: throw Util.missingProperty("height", "height", reader),
        )
    }

    /**
     * A null value is rejected rather than written; all three keys are written in declaration
     * order.
     */
    override fun toJson(writer: JsonWriter, value_: DbImageSource?) {
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value_.href)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(DbImageSource)")
    }
}
