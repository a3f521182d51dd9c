/*
 * Converts ApiDepartmentPage to and from a JSON object with the keys type, title, content and
 * tracking. While reading, options maps each key to an index, and that index picks one of three
 * value adapters taken from the Moshi instance at construction. title and content must be present
 * and non-null, tracking may be null or absent, and type may be absent. Whether type was read
 * decides between calling the constructor directly and going through a reflected defaults
 * constructor, which is kept in constructorRef after the first lookup.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import api.fallback.FallbackProvider
import java.lang.reflect.Constructor

internal class ApiDepartmentPageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiDepartmentPage>() {

    /**
     * Each name's position is the index selectName returns, so reordering this list means
     * renumbering the cases in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "content",
        "tracking",
    )

    /**
     * Used for both type and title, which are both non-null strings.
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

    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter(
        ApiTracking::class.java,
        emptySet(),
        "tracking",
    )

    /**
     * Volatile so a constructor stored by one thread is visible to others; threads racing before
     * the first store may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ApiDepartmentPage>? = null

    override fun fromJson(reader: JsonReader): ApiDepartmentPage {
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        var content: List<FallbackProvider?>? = null
        var tracking: ApiTracking? = null

        // A cleared bit means the property was read and its default is not needed.
        var mask: Int = -1
        // Keys may arrive in any order, and a repeated key leaves the last value read.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                    // Clearing bit 0 marks type as read, which turns -1 into -2.
                    mask = mask and 1.inv()
                }

                // An explicit null fails here with unexpectedNull, while an absent title fails
                // after the loop with missingProperty.
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader,
                )

                2 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader,
                )

                // Null is accepted, and tracking stays null when the key is absent.
                3 -> tracking = trackingAdapter.fromJson(reader)

                -1 -> {
                    // Unknown keys are dropped with their whole value, so the reader is left on
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2 means type, the only property with a default, came from the JSON, so the plain
        // constructor runs; the cast holds because a null type already threw.
        if (mask == -2) {
            return ApiDepartmentPage(type as String, title ?: throw Util.missingProperty("title", "title", reader), content ?: throw Util.missingProperty("content", "content", reader), tracking)
        } else {
            // For example, with no type key mask stays -1, and its set bit 0 tells the defaults
            // constructor to use the declared default for type; the trailing null fills the marker
            // parameter.
            val constructor = constructorRef ?: ApiDepartmentPage::class.java.getDeclaredConstructor(String::class.java, String::class.java, List::class.java, ApiTracking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(type, title ?: throw Util.missingProperty("title", "title", reader), content ?: throw Util.missingProperty("content", "content", reader), tracking, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiDepartmentPage?) {
        // A null value is rejected here, so writing a nullable page needs the nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All four keys are written every time, in this fixed order, whatever order they were read
        // in.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("ApiDepartmentPage").append(')')
    }
}
