/*
 * Converts ApiBody to and from a JSON object with the keys type and content. fromJson skips
 * unknown keys and uses "body" when type is absent. A missing content key throws missingProperty,
 * and an explicit null for either known key throws unexpectedNull. toJson writes both keys every
 * time.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBody>() {
    /**
     * Index 0 is type and 1 is content, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Parsing each element goes through the FallbackProvider adapter that this Moshi instance
     * provides.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> = moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): ApiBody {
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // Null content is rejected at once, while an empty array passes and later yields
                // an empty Body.
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                -1 -> {
                    // Any other key is consumed along with its value, whatever its nesting.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"content":[]}, type becomes "body"; for {"type":"body"}, missingProperty is thrown
        // for content.
        return ApiBody(
            type = type ?: "body",
            content = content ?: throw Util.missingProperty("content", "content", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiBody?) {
        // Null is refused here; callers that need null output must use nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiBody)"
}
