/*
 * Converts ApiNavigation.Entry.SubSectionEntry to and from JSON using the same scheme as the
 * SectionEntry adapter. fromJson reads known keys into local variables and skips unknown ones. It
 * clears bit 0 of mask0 once a non-null type is read, then chooses between the plain constructor
 * and the reflective defaults constructor that fills in "subSectionEntry". toJson emits every
 * property, so a round trip keeps the type string that was read.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor

class ApiNavigation_Entry_SubSectionEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiNavigation.Entry.SubSectionEntry>() {

    /**
     * Indices 0 to 3 follow this key order and drive the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "tracking", "reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter<ApiTracking?>(ApiTracking::class.java,
        emptySet(), "tracking")

    private val referenceAdapter: JsonAdapter<ApiReference?> = moshi.adapter<ApiReference?>(ApiReference::class.java,
        emptySet(), "reference")

    @Volatile
    private var constructorRef: Constructor<ApiNavigation.Entry.SubSectionEntry>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiNavigation.Entry.SubSectionEntry)"

    override fun fromJson(reader: JsonReader): ApiNavigation.Entry.SubSectionEntry {
        // Starts at -1 so that, until type is read, the defaults constructor would substitute the
        // declared default.
        var mask0 = -1
        var type: String? = null
        var name: String? = null
        var tracking: ApiTracking? = null
        var reference: ApiReference? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present but null type is rejected rather than replaced by the default.
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clear bit 0: "type" was present, so its default is not needed
                    mask0 = mask0 and 1.inv()
                }
                // An explicit null name throws unexpectedNull, while an absent name throws
                // missingProperty further down.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // Left null when the key is absent; tracking and reference are optional in the
                // model.
                2 -> tracking = trackingAdapter.fromJson(reader)
                3 -> reference = referenceAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With type read, mask0 is exactly -2 and the ordinary constructor suffices; the cast
        // holds because type was assigned a non-null value before bit 0 was cleared.
        if (mask0 == 1.inv()) {
            return ApiNavigation.Entry.SubSectionEntry(
                type = type as String,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                tracking = tracking,
                reference = reference
            )
        } else {
            // Use the synthetic defaults constructor so missing fields take their declared defaults
            val localConstructor: Constructor<ApiNavigation.Entry.SubSectionEntry> = this.constructorRef
                ?: ApiNavigation.Entry.SubSectionEntry::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, ApiTracking::class.java, ApiReference::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the synthetic signature looked up above: the four properties, the
            // int mask, and the marker slot passed as null.
            return localConstructor.newInstance(
                type,
                name ?: throw Util.missingProperty("name", "name", reader),
                tracking,
                reference,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiNavigation.Entry.SubSectionEntry?) {
        // Nulls are refused here, so callers that may hold null must use the nullSafe wrapper.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Writes type, name, tracking and reference in that order, including the type string that
        // identifies the variant.
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("reference")
        referenceAdapter.toJson(writer, value.reference)
        writer.endObject()
    }
}
