/*
 * Reads and writes ApiOfferPageNativeRestore as a JSON object with the single key trackingInfo,
 * handled by a Moshi adapter for Map<String, Any>. Because that property is nullable, fromJson has
 * no required-key check, and unknown keys are skipped. toJson rejects only a null root value.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiOfferPageNativeRestoreJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiOfferPageNativeRestore>() {
    private val options: JsonReader.Options = JsonReader.Options.of("trackingInfo")

    private val trackingInfoAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "trackingInfo",
        )

    override fun fromJson(reader: JsonReader): ApiOfferPageNativeRestore {
        var trackingInfo: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated trackingInfo key keeps the last value read.
                0 -> trackingInfo = trackingInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} yields ApiOfferPageNativeRestore(trackingInfo = null) rather than an
        // error.
        return ApiOfferPageNativeRestore(trackingInfo = trackingInfo)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiOfferPageNativeRestore?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackingInfo")
        trackingInfoAdapter.toJson(writer, value.trackingInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageNativeRestore)"
    }
}
