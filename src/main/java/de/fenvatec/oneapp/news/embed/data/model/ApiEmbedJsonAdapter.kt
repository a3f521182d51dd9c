/*
 * Reads and writes ApiEmbed as a JSON object, using one delegate adapter per field type taken from
 * the Moshi instance at construction. fromJson collects fields in any order into nullable locals
 * and builds ApiEmbed only after the object is closed, so all four properties must be present and
 * non-null. toJson writes the same four keys in a fixed order.
 */
package de.fenvatec.oneapp.news.embed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiEmbedJsonAdapter(moshi: Moshi) : JsonAdapter<ApiEmbed>() {

    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * branches in fromJson: type is 0 and needsConsent is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "vendor", "needsConsent")

    /**
     * Shared by type and url, since both are plain strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val vendorAdapter: JsonAdapter<ApiVendor> = moshi.adapter(
        ApiVendor::class.java,
        emptySet(),
        "vendor"
    )

    private val needsConsentAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "needsConsent"
    )

    override fun fromJson(reader: JsonReader): ApiEmbed {
        reader.beginObject()

        var type: String? = null
        var url: String? = null
        var vendor: ApiVendor? = null
        var needsConsent: Boolean? = null

        while (reader.hasNext()) {
            // An explicit JSON null for any field fails here with unexpectedNull; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("url", "url", reader)
                }
                2 -> {
                    vendor = vendorAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vendor", "vendor", reader)
                }
                3 -> {
                    needsConsent = needsConsentAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("needsConsent", "needsConsent", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A key that never appeared leaves its local null and fails here with missingProperty; for
        // example, an object with only type and url throws for vendor.
        return ApiEmbed(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            vendor = vendor ?: throw Util.missingProperty("vendor", "vendor", reader),
            needsConsent = needsConsent ?: throw Util.missingProperty("needsConsent", "needsConsent", reader)
        )
    }

    /**
     * Throws for a null value instead of writing JSON null; nullable values need the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ApiEmbed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("vendor")
        vendorAdapter.toJson(writer, value.vendor)

        writer.name("needsConsent")
        needsConsentAdapter.toJson(writer, value.needsConsent)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiEmbed)"
}
