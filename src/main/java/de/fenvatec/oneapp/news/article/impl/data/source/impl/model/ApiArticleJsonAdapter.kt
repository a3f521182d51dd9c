/*
 * Reads and writes ApiArticle JSON objects key by key. fromJson stores each known key in a
 * nullable local, skips unknown keys, and builds the article only after the object closes. It uses
 * "article" when type is absent and throws when id, content or bookmark is absent. toJson writes
 * all seven keys in a fixed order. Child adapters are looked up from Moshi once, at construction.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiSharing
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiArticleJsonAdapter(moshi: Moshi) : JsonAdapter<ApiArticle>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering this list
     * means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "id", "department", "content", "tracking", "bookmark", "sharing")

    /**
     * Shared by both type and id, which are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "department")

    /**
     * The element type is the FallbackProvider interface, so the Moshi instance must already know
     * an adapter for it; otherwise this lookup fails when the adapter is built.
     */
    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> = moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

    private val bookmarkAdapter: JsonAdapter<ApiBookmark> = moshi.adapter(ApiBookmark::class.java, emptySet(), "bookmark")

    private val sharingAdapter: JsonAdapter<ApiSharing?> = moshi.adapter(ApiSharing::class.java, emptySet(), "sharing")

    /**
     * Locals start as null so a key missing from the JSON can be told apart once the loop ends.
     */
    override fun fromJson(reader: JsonReader): ApiArticle {
        var type: String? = null
        var id: String? = null
        var department: String? = null
        var content: List<FallbackProvider?>? = null
        var tracking: ApiTracking? = null
        var bookmark: ApiBookmark? = null
        var sharing: ApiSharing? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // An explicit JSON null for type throws; only an absent type gets the "article"
                // default.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                // department, tracking and sharing accept an explicit null, so for them null and
                // absent end up the same.
                2 -> department = nullableStringAdapter.fromJson(reader)
                3 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                4 -> tracking = trackingAdapter.fromJson(reader)
                5 -> bookmark = bookmarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmark", "bookmark", reader)
                6 -> sharing = sharingAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the whole value keeps the reader aligned. For
                    // example, "extra":{"a":[1,2]} is consumed completely before the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; it must come after the loop has read every key.
        reader.endObject()
        // For {"id":"7","content":[],"bookmark":{…}}, the result has type "article" and null
        // department, tracking and sharing.
        return ApiArticle(
            type = type ?: "article",
            id = id ?: throw Util.missingProperty("id", "id", reader),
            department = department,
            content = content ?: throw Util.missingProperty("content", "content", reader),
            tracking = tracking,
            bookmark = bookmark ?: throw Util.missingProperty("bookmark", "bookmark", reader),
            sharing = sharing
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiArticle?) {
        // The adapter itself rejects null; writing null is only possible through the nullSafe
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including null fields, which are passed to their child adapters.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("department")
        nullableStringAdapter.toJson(writer, value.department)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("bookmark")
        bookmarkAdapter.toJson(writer, value.bookmark)
        writer.name("sharing")
        sharingAdapter.toJson(writer, value.sharing)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiArticle)"
}
