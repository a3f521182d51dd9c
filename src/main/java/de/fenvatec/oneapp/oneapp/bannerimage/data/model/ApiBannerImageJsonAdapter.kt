/*
 * Reads and writes ApiBannerImage as a JSON object using Moshi. fromJson walks the object once,
 * matching each key against options and handing its value to the adapter built for that field. A
 * bit mask records whether the defaulted "type" key appeared. That mask decides between the plain
 * constructor and a cached reflective constructor that fills in the default. toJson writes all
 * five properties back in a fixed order.
 */
package de.fenvatec.oneapp.oneapp.bannerimage.data.model

import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBannerImageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBannerImage>() {
    /**
     * Caches the reflective constructor after the first lookup. It is volatile so other threads
     * see the stored value, and a race at worst repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiBannerImage>? = null
    /**
     * selectName returns the position of a key in this list, so the when branches 0 to 4 must
     * follow this order.
     */
    private val options = JsonReader.Options.of("type", "title", "image", "reference", "tracking")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "title")
    private val apiImageAdapter = moshi.adapter<ApiImage>(ApiImage::class.java, emptySet(), "image")
    private val nullableApiReferenceAdapter = moshi.adapter<ApiReference?>(ApiReference::class.java, emptySet(), "reference")
    private val nullableApiTrackingAdapter = moshi.adapter<ApiTracking?>(ApiTracking::class.java, emptySet(), "tracking")
    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiBannerImage)"
    }


    override fun fromJson(reader: JsonReader): ApiBannerImage {
        reader.beginObject()
        var type: String? = null
        // Bit 0 stays set while "type" is absent, so its default value is applied.
        var maskBits = -1
        var title: String? = null
        var image: ApiImage? = null
        var reference: ApiReference? = null
        var tracking: ApiTracking? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for "type" is rejected, although leaving the key out
                    // entirely is allowed and leads to the default.
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 0 marks "type" as supplied: -1 and the inverse of 1 gives -2.
                    maskBits = maskBits and 1.inv()
                }
                // title, reference and tracking treat an explicit null and a missing key the same
                // way.
                1 -> title = nullableStringAdapter.fromJson(reader)
                // image allows neither: an explicit null fails here, and a missing key fails after
                // the loop.
                2 -> image = apiImageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("image", "image", reader)
                3 -> reference = nullableApiReferenceAdapter.fromJson(reader)
                4 -> tracking = nullableApiTrackingAdapter.fromJson(reader)
            }
        }

        reader.endObject()
        // A mask of -2 means "type" was read, so the cast below cannot fail and no default is
        // needed.
        return if (maskBits == -2) {
            ApiBannerImage(
                type = type as String,
                title = title,
                image = image ?: throw Util.missingProperty("image", "image", reader),
                reference = reference,
                tracking = tracking
            )
        } else {
            // Otherwise the constructor taking the mask and a marker argument is used. With bit 0
            // still set, it substitutes "bannerImage" for the null type.
            val localConstructor = constructorRef ?:
                ApiBannerImage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    ApiImage::class.java,
                    ApiReference::class.java,
                    ApiTracking::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }

            localConstructor.newInstance(
                type,
                title,
                image ?: throw Util.missingProperty("image", "image", reader),
                reference,
                tracking,
                maskBits,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiBannerImage?) {
        // A null value is refused rather than written, so callers that need to write nulls wrap
        // this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("image")
        apiImageAdapter.toJson(writer, value.image)
        writer.name("reference")
        nullableApiReferenceAdapter.toJson(writer, value.reference)
        writer.name("tracking")
        nullableApiTrackingAdapter.toJson(writer, value.tracking)
        writer.endObject()
    }
}
