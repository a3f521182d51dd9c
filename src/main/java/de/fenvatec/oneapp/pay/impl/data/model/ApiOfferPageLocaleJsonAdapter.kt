/*
 * Reads and writes ApiOfferPageLocale as a JSON object with the required string keys region and
 * language. One string adapter serves both keys. fromJson gathers them in any order and skips
 * unknown keys. It builds the object only after the closing brace and fails when a key is null or
 * never appears.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiOfferPageLocaleJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiOfferPageLocale>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("region", "language")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "region")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageLocale)"
    }

    override fun fromJson(reader: JsonReader): ApiOfferPageLocale {
        var region: String? = null
        var language: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> region =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "region",
                        "region",
                        reader
                    )

                1 -> language =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "language",
                        "language",
                        reader
                    )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"region": "DE"} parses but throws here because language is absent. {"region":
        // null, ...} would already have thrown inside the loop.
        return ApiOfferPageLocale(
            region = region
                ?: throw Util.missingProperty("region", "region", reader),
            language = language
                ?: throw Util.missingProperty("language", "language", reader)
        )
    }

    /**
     * Always writes region before language. A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value: de.fenvatec.oneapp.pay.impl.data.model.ApiOfferPageLocale?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("region")
        stringAdapter.toJson(writer, value.region)

        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.endObject()
    }
}
