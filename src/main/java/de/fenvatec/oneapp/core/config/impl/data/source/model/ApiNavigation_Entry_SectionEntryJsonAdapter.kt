/*
 * Reads and writes ApiNavigation.Entry.SectionEntry as a JSON object with Moshi. fromJson matches
 * keys by index through options, collects the values into locals, and records in mask0 which
 * defaulted parameters were supplied. If all of them were, it calls the normal constructor;
 * otherwise it calls Kotlin's defaults constructor, found by reflection once and cached in
 * constructorRef. toJson writes the four properties back in a fixed order.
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

class ApiNavigation_Entry_SectionEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiNavigation.Entry.SectionEntry>() {

    /**
     * Key order fixes the indices that selectName returns, so it must stay in step with the when
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "name", "tracking", "reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter<ApiTracking?>(ApiTracking::class.java,
        emptySet(), "tracking")

    private val referenceAdapter: JsonAdapter<ApiReference?> = moshi.adapter<ApiReference?>(ApiReference::class.java,
        emptySet(), "reference")

    @Volatile
    private var constructorRef: Constructor<ApiNavigation.Entry.SectionEntry>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiNavigation.Entry.SectionEntry)"

    override fun fromJson(reader: JsonReader): ApiNavigation.Entry.SectionEntry {
        // All bits set means every defaulted parameter is still missing; bit 0 stands for type,
        // the only parameter with a default.
        var mask0 = -1
        var type: String? = null
        var name: String? = null
        var tracking: ApiTracking? = null
        var reference: ApiReference? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clear bit 0: "type" was present, so its default is not needed
                    mask0 = mask0 and 1.inv()
                }
                // name has no default: an explicit null fails here, and a missing key fails after
                // the loop.
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> tracking = trackingAdapter.fromJson(reader)
                3 -> reference = referenceAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra server fields
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 1.inv() is -2, which is reached only when bit 0 was cleared.
        // {"type":"sectionEntry","name":"A"} gives -2 and takes this branch, while {"name":"A"}
        // keeps -1 and goes to the defaults constructor, where type becomes "sectionEntry".
        if (mask0 == 1.inv()) {
            return ApiNavigation.Entry.SectionEntry(
                type = type as String,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                tracking = tracking,
                reference = reference
            )
        } else {
            // Use the synthetic defaults constructor so missing fields take their declared defaults
            val localConstructor: Constructor<ApiNavigation.Entry.SectionEntry> = this.constructorRef
                ?: ApiNavigation.Entry.SectionEntry::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, ApiTracking::class.java, ApiReference::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // mask0 tells the constructor which parameters to replace with their defaults, and the
            // final null fills the marker parameter.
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

    override fun toJson(writer: JsonWriter, value: ApiNavigation.Entry.SectionEntry?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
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
