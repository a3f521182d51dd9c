/*
 * Converts between ApiByline and JSON objects with the keys "type", "plainText" and
 * "structuredText", using Moshi. fromJson reads the keys in any order and skips unknown ones. It
 * records in a bitmask whether "type" was present, then builds the object one of two ways:
 * directly when "type" was present, or through Kotlin's default-argument constructor, found by
 * reflection, when it was absent. toJson always writes all three keys in a fixed order.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiText
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiBylineJsonAdapter(moshi: Moshi) : JsonAdapter<ApiByline>() {

    /**
     * Index order matters: selectName returns 0, 1 or 2 for these names in this order, matching
     * the when branches below, and -1 for any other name.
     */
    private val options = JsonReader.Options.of("type", "plainText", "structuredText")
    /**
     * Shared by "type" and "plainText"; both are non-null, so a JSON null for either makes
     * fromJson throw.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "type")
    private val textAdapter = moshi.adapter<ApiText?>(ApiText::class.java, setOf(), "structuredText")

    @Volatile
    private var constructorRef: Constructor<ApiByline>? = null

    override fun fromJson(reader: JsonReader): ApiByline {
        var type: String? = null
        var plainText: String? = null
        var structuredText: ApiText? = null
        // All bits set means every defaultable parameter uses its default; bit 0 stands for type,
        // so reading "type" gives -1 and ~1 = -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> plainText = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("plainText", "plainText", reader)
                // structuredText may be null or absent and then stays null.
                2 -> structuredText = textAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bit 0 cleared means "type" was read, so the default value is not needed.
        return if (mask == -2) {
            // The cast cannot fail here, since mask -2 is reached only after type was assigned; a
            // missing "plainText" still throws missingProperty.
            ApiByline(
                type = type as String,
                plainText = plainText ?: throw Util.missingProperty(
                    "plainText",
                    "plainText",
                    reader
                ),
                structuredText = structuredText
            )
        } else {
            // "type" was absent, so bit 0 is still set and the constructor fills in its default;
            // the trailing null is the marker argument that constructor signature requires.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?: ApiByline::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ApiText::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            localConstructor.newInstance(
                type,
                plainText ?: throw Util.missingProperty("plainText", "plainText", reader),
                structuredText,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiByline?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("plainText")
        stringAdapter.toJson(writer, value_.plainText)
        writer.name("structuredText")
        textAdapter.toJson(writer, value_.structuredText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiByline)"
}
