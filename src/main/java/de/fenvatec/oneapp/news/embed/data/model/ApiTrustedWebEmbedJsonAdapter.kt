/*
 * Reads and writes ApiTrustedWebEmbed as JSON, where title and reference are required but type may
 * be left out and fall back to its Kotlin default. fromJson records in a bit mask which defaulted
 * fields were seen. It then picks either the normal constructor or the reflective default-argument
 * constructor. toJson always writes all three keys.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import java.lang.reflect.Constructor

class ApiTrustedWebEmbedJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTrustedWebEmbed>() {

    private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "reference")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val referenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(
        ApiReference::class.java,
        emptySet(),
        "reference"
    )

    /**
     * The default-argument constructor is looked up by reflection once and cached here; Volatile
     * makes the stored reference visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ApiTrustedWebEmbed>? = null

    override fun fromJson(reader: JsonReader): ApiTrustedWebEmbed {
        reader.beginObject()

        // Bit 0 is cleared once "type" was read, so its default value is not applied.
        var mask = -1
        var type: String? = null
        var title: String? = null
        var reference: ApiReference? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing bit 0 marks that type came from JSON: -1 and not 1 gives -2.
                    mask = mask and 1.inv()
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    reference = referenceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reference", "reference", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -2 means every defaulted field was read, so the ordinary constructor can be used and
        // type is known to be non-null.
        if (mask == -2) {
            return ApiTrustedWebEmbed(
                type = type as String,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                reference = reference ?: throw Util.missingProperty("reference", "reference", reader)
            )
        }

        // Kotlin's synthetic constructor takes the three properties, the mask and a marker
        // argument; a set bit tells it to replace that argument with its default.
        val localConstructor = constructorRef ?: ApiTrustedWebEmbed::class.java
            .getDeclaredConstructor(
                String::class.java,
                String::class.java,
                ApiReference::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            .also { constructorRef = it }

        // With type absent, mask stays -1 and type is passed as null, which the constructor
        // replaces with "trustedWebEmbed"; title and reference still throw missingProperty when
        // absent.
        return localConstructor.newInstance(
            type,
            title ?: throw Util.missingProperty("title", "title", reader),
            reference ?: throw Util.missingProperty("reference", "reference", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ApiTrustedWebEmbed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("reference")
        referenceAdapter.toJson(writer, value.reference)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiTrustedWebEmbed)"
}
