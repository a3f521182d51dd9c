/*
 * Converts JSON objects with the keys type, content and logoType into ApiLogoTopicCluster
 * instances, and writes them back with the same three keys. fromJson reads keys in any order and
 * hands each value to a String adapter or a List<FallbackProvider?> adapter, both obtained from
 * the Moshi instance at construction. A bit mask records whether type arrived. When type is
 * present, fromJson calls the ordinary constructor. Otherwise it uses the Kotlin default-argument
 * constructor, looked up by reflection once and cached in constructorRef, so the declared default
 * for type applies. content and logoType must be present and non-null on both paths.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import api.fallback.FallbackProvider
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [ApiLogoTopicCluster].
 */
internal class ApiLogoTopicClusterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiLogoTopicCluster>() {

    /**
     * Key order fixes the indices selectName returns: 0 for type, 1 for content, 2 for logoType.
     * Reordering the keys requires the when branches in fromJson to change with them.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "content", "logoType")
    /**
     * Shared by type and logoType, which are both read and written as non-null strings.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * Declared with nullable elements to match the content property; fromJson rejects only a null
     * for the whole array.
     */
    val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                FallbackProvider::class.java,
            ),
            emptySet(),
            "content",
        )

    /**
     * Default-argument constructor, stored on the first parsed object that lacks type and reused
     * afterwards; volatile, so a reference stored by one thread is visible to others. Concurrent
     * first uses may each look it up, and either write leaves the same constructor.
     */
    @Volatile
    var constructorRef: Constructor<ApiLogoTopicCluster>? = null

    override fun fromJson(reader: JsonReader): ApiLogoTopicCluster {
        reader.beginObject()
        var type: String? = null
        // A set bit i means parameter i was not supplied, so starting at -1 (all bits set) marks
        // every parameter absent. Only bit 0, for type, is ever cleared, because type is the only
        // parameter treated as defaultable here.
        var mask = -1
        var content: List<FallbackProvider?>? = null
        var logoType: String? = null
        while (reader.hasNext()) {
            // Duplicate keys are not rejected: a later occurrence overwrites the value read
            // earlier.
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null for type throws here instead of falling back to the default;
                    // only an absent key gets the default.
                    type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    // Clears bit 0: -1 and not 1 gives -2, the value tested after the loop.
                    mask = mask and 1.inv()
                }
                1 -> content = this.contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                2 -> logoType = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "logoType",
                        "logoType",
                        reader,
                    )
                -1 -> {
                    // Consumes both the name and the value of an unknown key, so the reader is
                    // positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // -2 means type was read, so every parameter is at hand and the plain constructor
        // suffices. For example, {"type":"a","content":[],"logoType":"b"} ends with mask -2.
        val result = if (mask == -2) {
            // All parameters present
            ApiLogoTopicCluster(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                logoType = logoType ?: throw Util.missingProperty(
                    "logoType",
                    "logoType",
                    reader,
                ),
            )
        } else {
            // Reached when type was absent; for example, {"content":[],"logoType":"b"} leaves mask
            // at -1. The parameter list gives the three property types, then the Int mask and the
            // marker class Kotlin adds for default arguments.
            val constructor =
                this.constructorRef ?: ApiLogoTopicCluster::class
                    .java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // type is passed as null, and bit 0 of mask tells the constructor to substitute its
            // default; the trailing null fills the marker slot.
            constructor.newInstance(
                type,
                content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader,
                ),
                logoType ?: throw Util.missingProperty(
                    "logoType",
                    "logoType",
                    reader,
                ),
                mask,
                null,
            )
        }
        return result
    }

    /**
     * Writes all three keys in a fixed order. A null value throws, so callers that may hold null
     * must wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiLogoTopicCluster?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.name("logoType")
        this.stringAdapter.toJson(writer, value.logoType)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiLogoTopicCluster)"
}
