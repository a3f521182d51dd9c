/*
 * Maps ApiInteractiveTutorial to and from a JSON object with the keys type, header and content.
 * During reading, options turns each key into an index, and that index selects either the string
 * adapter, shared by type and header, or the content list adapter. header and content are required
 * and must not be null, while type may be left out. mask records whether type was read, and that
 * decides between the primary constructor and a reflected defaults constructor kept in
 * constructorRef.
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

internal class ApiInteractiveTutorialJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiInteractiveTutorial>() {

    /**
     * selectName returns these positions, so the cases in fromJson must follow any reordering of
     * this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "header",
        "content",
    )

    /**
     * Used for both type and header.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type",
    )

    private val contentAdapter: JsonAdapter<List<FallbackProvider?>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            FallbackProvider::class.java,
        ),
        emptySet(),
        "content",
    )

    /**
     * Volatile so other threads see a stored constructor; calls that run before the first store
     * may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ApiInteractiveTutorial>? = null

    override fun fromJson(reader: JsonReader): ApiInteractiveTutorial {
        reader.beginObject()
        var type: String? = null
        var header: String? = null
        var content: List<FallbackProvider?>? = null

        // A cleared bit means the property was read and its default is not needed.
        var mask: Int = -1
        // Key order in the input is free, and a duplicated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                    // Clearing bit 0 records that type was read, changing mask from -1 to -2.
                    mask = mask and 1.inv()
                }

                // A null header fails here with unexpectedNull; a missing header fails after the
                // loop with missingProperty.
                1 -> header = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "header",
                    "header",
                    reader,
                )

                // The same split applies to content: an explicit null throws here, and a missing
                // content throws once reading ends.
                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader,
                )

                -1 -> {
                    // Keys that options does not know are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2 means the only defaulted property, type, was present, so the direct constructor is
        // enough; the cast cannot fail because a null type already threw.
        if (mask == -2) {
            return ApiInteractiveTutorial(type as String, header ?: throw Util.missingProperty("header", "header", reader), content ?: throw Util.missingProperty("content", "content", reader))
        } else {
            // With no type key mask stays -1, and bit 0 tells the defaults constructor to use
            // "interactiveEditorial"; the last null argument fills the marker parameter.
            val constructor = constructorRef ?: ApiInteractiveTutorial::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(type, header ?: throw Util.missingProperty("header", "header", reader), content ?: throw Util.missingProperty("content", "content", reader), mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiInteractiveTutorial?) {
        // Null values are refused here, so nullable output needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All three keys are written every time, in this order.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("header")
        stringAdapter.toJson(writer, value_.header)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ApiInteractiveTutorial").append(')')
    }
}
