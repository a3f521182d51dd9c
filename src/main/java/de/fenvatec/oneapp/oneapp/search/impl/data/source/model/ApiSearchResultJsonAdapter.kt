/*
 * Converts ApiSearchResult to and from JSON with Moshi, letting the "type" key be absent so that
 * the class default applies. fromJson records in a bitmask whether "type" was read. If it was, the
 * plain constructor is called. If not, the object is built through the Kotlin default-arguments
 * constructor, which is found by reflection once and then cached. "content" has no default and is
 * required on both paths.
 */
package de.fenvatec.oneapp.oneapp.search.impl.data.source.model

import java.lang.reflect.Constructor

import api.fallback.FallbackProvider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

internal class ApiSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSearchResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val contentAdapter: JsonAdapter<List<FallbackProvider>> =
            moshi.adapter(Types.newParameterizedType(MutableList::class.java,
                    FallbackProvider::class.java), emptySet(), "content")

    @Volatile
    private var cachedConstructor: Constructor<ApiSearchResult>? = null

    override fun fromJson(reader: JsonReader): ApiSearchResult {
        var type: String? = null
        var content: List<FallbackProvider>? = null
        // Bit 0 stays set while "type" was not read and its default value is needed.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = this.typeAdapter.fromJson(reader)
                    if (type == null)
                        throw Util.unexpectedNull("type", "type", reader)
                    // 1.inv() has every bit set except bit 0, so the and clears only the "type"
                    // bit: -1 becomes -2.
                    mask = mask and 1.inv()
                }
                1 -> {
                    content = this.contentAdapter.fromJson(reader)
                    if (content == null)
                        throw Util.unexpectedNull("content", "content", reader)

                }
            }
        }
        reader.endObject()
        // A mask of -2 means the only defaulted field was read. type is non-null here because a
        // null read throws above, so the cast holds.
        if (mask == -2) {
            val typeValue = type as String
            if (content == null)
                throw Util.missingProperty("content", "content", reader)
            return ApiSearchResult(typeValue, content)
        }
        // The synthetic default-arguments constructor fills in the missing "type".
        val localConstructor: Constructor<ApiSearchResult> = this.cachedConstructor
                ?: ApiSearchResult::class.java.getDeclaredConstructor(String::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
        // This path also needs content, because only "type" has a default.
        if (content == null)
            throw Util.missingProperty("content", "content", reader)
        // Here mask is -1, so type is still null. Bit 0 makes the constructor ignore it and use
        // "searchResult". The trailing null fills the marker parameter.
        return localConstructor.newInstance(type, content, mask, null)
    }

    /**
     * "type" is written even when it equals the default, so the output always carries both keys.
     */
    override fun toJson(writer: JsonWriter, value: ApiSearchResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("type")
        this.typeAdapter.toJson(writer, value.type)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiSearchResult)"
    }
}
