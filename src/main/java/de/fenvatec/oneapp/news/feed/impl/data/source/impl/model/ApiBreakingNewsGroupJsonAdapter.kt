/*
 * Reads and writes ApiBreakingNewsGroup as a JSON object with the keys type and content, and
 * ignores any other key. The content list goes through whatever adapter the Moshi instance
 * supplies for a List of FallbackProvider. fromJson tracks in a bit mask whether type appeared. If
 * type is missing, it builds the object through a defaults constructor found by reflection and
 * cached for later calls.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import api.fallback.FallbackProvider
import java.lang.reflect.Constructor

class ApiBreakingNewsGroupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiBreakingNewsGroup>() {
    /**
     * Indexes 0 and 1 from selectName map to type and content in the when of fromJson, so the
     * order here must stay in step with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "type")

    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
            emptySet(), "content")

    override fun toString(): String = "GeneratedJsonAdapter(ApiBreakingNewsGroup)"

    override fun fromJson(reader: JsonReader): ApiBreakingNewsGroup {
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        reader.beginObject()
        // While bit 0 is set, type has not been read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                // A null content value throws unexpectedNull at once. A missing content key is
                // caught after the loop with missingProperty.
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 (0xfffffffe) is -1 with bit 0 cleared, and the mask only reaches it when type was
        // read.
        if (mask0 == 0xfffffffe.toInt()) {
            // Non-reflection call
            @Suppress("UNCHECKED_CAST")
            return ApiBreakingNewsGroup(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader)
            )
        } else {
            // Reflection call
            val localConstructor: Constructor<ApiBreakingNewsGroup> = this.cachedConstructor
                ?: ApiBreakingNewsGroup::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.cachedConstructor = it }
            // With mask -1, the defaults constructor puts "breakingNewsGroup" in place of the null
            // type. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                type,
                content ?: throw Util.missingProperty("content", "content", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiBreakingNewsGroup?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    @Volatile
    private var cachedConstructor: Constructor<ApiBreakingNewsGroup>? = null
}
