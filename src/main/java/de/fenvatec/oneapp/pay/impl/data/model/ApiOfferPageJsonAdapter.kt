/*
 * Converts ApiOfferPage to and from JSON, applying the Kotlin default for type when that key is
 * absent. fromJson records in a bit mask which defaulted parameters were actually read. When all
 * were read, it calls the primary constructor. Otherwise it calls Kotlin's default-arguments
 * constructor through reflection and caches that lookup. webComponent is required, while tracking
 * may be null or absent.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor

internal class ApiOfferPageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiOfferPage>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "webComponent", "tracking")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val trackingAdapter: JsonAdapter<ApiTracking?> =
        moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

    @Volatile
    private var cachedConstructor: Constructor<ApiOfferPage>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPage)"
    }

    override fun fromJson(reader: JsonReader): ApiOfferPage {
        var type: String? = null
        var webComponent: String? = null
        var tracking: ApiTracking? = null

        // All bits start set, meaning every defaulted parameter still needs its default. Reading
        // type clears bit 0, so JSON carrying type ends with mask0 equal to -2, which is
        // 0xFFFFFFFE.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> webComponent =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "webComponent",
                        "webComponent",
                        reader
                    )

                2 -> {
                    tracking = trackingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The cast "type as String" cannot fail here, since bit 0 is cleared only after type got a
        // non-null value.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            // All parameters with defaults were read, so the primary constructor can be used.
            ApiOfferPage(
                type = type as String,
                webComponent = webComponent
                    ?: throw Util.missingProperty("webComponent", "webComponent", reader),
                tracking = tracking
            )
        } else {
            val localConstructor = cachedConstructor
            // Example: {"webComponent": "w"} leaves mask0 at -1. This constructor then receives
            // type as null with bit 0 set and substitutes "offerPage". The trailing null fills the
            // marker parameter.
            val constructor = localConstructor ?: ApiOfferPage::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ApiTracking::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            constructor.newInstance(
                type,
                webComponent ?: throw Util.missingProperty("webComponent", "webComponent", reader),
                tracking,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiOfferPage?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("webComponent")
        stringAdapter.toJson(writer, value.webComponent)

        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }
}
