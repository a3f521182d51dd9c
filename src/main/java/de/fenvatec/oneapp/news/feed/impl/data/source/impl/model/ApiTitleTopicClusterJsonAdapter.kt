/*
 * Maps ApiTitleTopicCluster to and from a JSON object with the keys type, content and title.
 * fromJson accepts keys in any order, ignores unknown ones, and tracks in a bit mask whether type
 * was seen. content and title are required and may not be null. With type present, fromJson calls
 * the primary constructor. Without it, fromJson calls the default-argument constructor, found once
 * by reflection and kept in constructorRef, so type becomes "titleTopicCluster". toJson writes the
 * three keys back in a fixed order.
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
 * Moshi adapter for [ApiTitleTopicCluster].
 */
class ApiTitleTopicClusterJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTitleTopicCluster>() {

    /**
     * Positions 0, 1 and 2 are the codes the when in fromJson matches on.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "content", "title")
    /**
     * Also reads and writes title, since both are non-null strings.
     */
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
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
     * Null until an object without type is parsed; after that, the reflective lookup is skipped.
     */
    @Volatile
    var constructorRef: Constructor<ApiTitleTopicCluster>? = null

    override fun fromJson(reader: JsonReader): ApiTitleTopicCluster {
        reader.beginObject()
        var type: String? = null
        // Starts with every bit set. Only bit 0 (type) is ever cleared, since type is the only
        // parameter with a default.
        var mask = -1
        var content: List<FallbackProvider?>? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    // mask becomes -2 here.
                    mask = mask and 1.inv()
                }
                // A JSON null for the array throws at once; a missing key is reported only after
                // the object ends.
                1 -> content = this.contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                // title has no default, so mask does not track it, and a missing title is caught
                // after the loop by missingProperty.
                2 -> title = this.stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader,
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // mask == -2 means type was assigned, which is why the cast below cannot fail.
        val result = if (mask == -2) {
            // All parameters present
            ApiTitleTopicCluster(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                title = title ?: throw Util.missingProperty(
                    "title",
                    "title",
                    reader,
                ),
            )
        } else {
            // The signature must match the constructor Kotlin provides for defaults: the three
            // property types, then Int for the mask and the marker class.
            val constructor =
                this.constructorRef ?: ApiTitleTopicCluster::class
                    .java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // For example, {"content":[],"title":"T"} arrives here with type null and mask -1. The
            // result has type "titleTopicCluster" and title "T".
            constructor.newInstance(
                type,
                content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader,
                ),
                title ?: throw Util.missingProperty(
                    "title",
                    "title",
                    reader,
                ),
                mask,
                null,
            )
        }
        return result
    }

    /**
     * Rejects a null value with NullPointerException; call sites that may pass null need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: ApiTitleTopicCluster?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.name("title")
        this.stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiTitleTopicCluster)"
}
