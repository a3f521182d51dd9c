/*
 * Reads and writes ApiHomepage as a JSON object with the keys type, content and tracking.
 * selectName turns each key into an index from options, and that index routes the value to one of
 * the adapters built from the Moshi instance. content is required and non-null, tracking may be
 * null or missing, and type may be missing. A bit in mask records whether type was read, which
 * decides between the plain constructor and a reflected defaults constructor cached in
 * constructorRef.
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

internal class ApiHomepageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiHomepage>() {

    /**
     * The cases in fromJson rely on these positions, so reordering this list means renumbering
     * them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "content",
        "tracking",
    )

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
     * Volatile so a stored constructor is visible across threads; before the first store,
     * concurrent calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiHomepage>? = null

    override fun fromJson(reader: JsonReader): ApiHomepage {
        reader.beginObject()
        var type: String? = null
        var content: List<FallbackProvider?>? = null
        var tracking: ApiTracking? = null

        // A cleared bit means the property was read and its default is not needed.
        var mask: Int = -1
        // Keys may appear in any order, and a key given twice keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader,
                    )
                    // Bit 0 stands for type; clearing it takes mask from -1 to -2.
                    mask = mask and 1.inv()
                }

                // An explicit null content throws here, while a missing content throws
                // missingProperty after the object is closed.
                1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "content",
                    "content",
                    reader,
                )

                // Null or absent tracking leaves the property null.
                2 -> tracking = trackingAdapter.fromJson(reader)

                -1 -> {
                    // Unrecognised keys and their values are skipped so that parsing continues at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // Only type has a default, so -2 means it was supplied and the direct constructor applies;
        // type is non-null because a null value already threw.
        if (mask == -2) {
            return ApiHomepage(type as String, content ?: throw Util.missingProperty("content", "content", reader), tracking)
        } else {
            // When type is missing mask is still -1, and its set bit 0 makes the defaults
            // constructor fill in "homepage"; the final null fills the marker parameter.
            val constructor = constructorRef ?: ApiHomepage::class.java.getDeclaredConstructor(String::class.java, List::class.java, ApiTracking::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return constructor.newInstance(type, content ?: throw Util.missingProperty("content", "content", reader), tracking, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiHomepage?) {
        // A null value is rejected; wrap the adapter with nullSafe to write nulls.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written on each call, in this fixed order.
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ApiHomepage").append(')')
    }
}
