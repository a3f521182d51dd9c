/*
 * Reads and writes ApiPodcastPlaceholder as a JSON object with string fields type and url, both
 * required. fromJson collects each known field into a local and skips unknown names. It only
 * builds the object after the closing brace, so a missing or null field fails with a Moshi
 * exception. toJson writes both fields in a fixed order and rejects a null value.
 */
package de.fenvatec.oneapp.media.audioplayer.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

internal class ApiPodcastPlaceholderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiPodcastPlaceholder>() {

    /**
     * Index order here decides the when branches: type is 0 and url is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(ApiPodcastPlaceholder)"

    override fun fromJson(reader: JsonReader): ApiPodcastPlaceholder {
        var type: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type", reader
                )
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url", "url", reader
                )
                -1 -> {
                    // Unknown keys return -1, and skipping both name and value keeps the reader
                    // aligned for the next field.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiPodcastPlaceholder(type = type ?: throw Util.missingProperty(
            "type", "type", reader
        ), url = url ?: throw Util.missingProperty("url", "url", reader))
    }

    override fun toJson(writer: JsonWriter, value_: ApiPodcastPlaceholder?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.apply {
            beginObject()
            name("type")
            stringAdapter.toJson(writer, value_.type)
            name("url")
            stringAdapter.toJson(writer, value_.url)
            endObject()
        }
    }
}
