/*
 * Reads and writes ApiTeaserGroup as a JSON object with the keys type and content. fromJson
 * collects values in any key order. It builds the object through the primary constructor when type
 * was present. When type was absent, it uses the reflected default-argument constructor, so the
 * default type "teaserGroup" applies; that constructor is cached in constructorRef after first
 * use. content is required on both paths, and an explicit JSON null for either key throws.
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
 * Moshi adapter for [ApiTeaserGroup].
 */
class ApiTeaserGroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiTeaserGroup>() {

    /**
     * selectName returns index 0 for type and 1 for content, in this order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("type", "content")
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

    @Volatile
    var constructorRef: Constructor<ApiTeaserGroup>? = null

    override fun fromJson(reader: JsonReader): ApiTeaserGroup {
        reader.beginObject()
        var type: String? = null
        // All bits set means every parameter is still absent; reading type clears bit 0.
        var mask = -1
        var content: List<FallbackProvider?>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                    // -1 and not 1 gives -2, so an object that carried type ends the loop with
                    // mask -2.
                    mask = mask and 1.inv()
                }
                1 -> content = this.contentAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "content",
                        "content",
                        reader,
                    )
                -1 -> {
                    // Unknown keys are discarded whole, so parsing continues at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> {}
            }
        }
        reader.endObject()
        // {"type":"x","content":[]} yields mask -2 and type "x"; {"content":[]} keeps mask at -1
        // and falls to the else branch.
        val result = if (mask == -2) {
            // All parameters present
            ApiTeaserGroup(
                type = type as String,
                content = content ?: throw Util.missingProperty("content", "content", reader),
            )
        } else {
            val constructor =
                this.constructorRef ?: ApiTeaserGroup::class
                    .java.getDeclaredConstructor(
                        String::class.java,
                        List::class.java,
                        Int::class.java,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // Passes null for type with bit 0 set in mask, which makes the constructor use
            // "teaserGroup"; the final null fills the marker parameter.
            constructor.newInstance(
                type,
                content ?: throw Util.missingProperty(
                    "content",
                    "content",
                    reader,
                ),
                mask,
                null,
            )
        }
        return result
    }

    /**
     * Always emits both keys, including a type that came from the default. A null value throws
     * NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTeaserGroup?) {
        val value = value_
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value.type)
        writer.name("content")
        this.contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiTeaserGroup)"
}
