/*
 * Converts ApiArticleRecommendation to and from a JSON object with the keys type, content and
 * title. fromJson collects the known keys in any order and skips unknown ones. It then defaults a
 * missing type to "articleRecommendation" and throws if content or title is missing. toJson always
 * writes the three keys in a fixed order.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiArticleRecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiArticleRecommendation>() {
    /**
     * Positions 0 to 2 here must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "title")

    /**
     * Used for both type and title, so a JSON null for either one throws unexpectedNull.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> = moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    override fun fromJson(reader: JsonReader): ApiArticleRecommendation {
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                // An empty list is accepted; only null or a missing content array is rejected.
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    // Unknown keys are discarded together with their values, so extra server
                    // fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Building happens only after endObject, so a key that comes late in the object still
        // counts. For example, {"title":"T","content":[]} yields type "articleRecommendation".
        return ApiArticleRecommendation(
            type = type ?: "articleRecommendation",
            content = content ?: throw Util.missingProperty("content", "content", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiArticleRecommendation?) {
        // Null input throws rather than writing a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiArticleRecommendation)"
}
