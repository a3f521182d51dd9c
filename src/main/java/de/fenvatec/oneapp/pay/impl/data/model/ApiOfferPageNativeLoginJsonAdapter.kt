/*
 * Reads and writes ApiOfferPageNativeLogin as a JSON object whose single known key, trackingInfo,
 * goes through a Moshi adapter for Map<String, Any>. The one property is nullable, so fromJson
 * never fails for a missing or null key; it returns an instance with trackingInfo null, and any
 * other keys are skipped.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ApiOfferPageNativeLoginJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiOfferPageNativeLogin>() {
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

    override fun fromJson(reader: JsonReader): ApiOfferPageNativeLogin {
        var trackingInfo: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If trackingInfo appears twice, the later value overwrites the earlier one.
                0 -> trackingInfo = trackingInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiOfferPageNativeLogin(trackingInfo = trackingInfo)
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiOfferPageNativeLogin?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("trackingInfo")
        // With a null map, whether "trackingInfo" appears in the output depends on the writer's
        // serializeNulls setting, since Moshi's writer otherwise drops the pending name of a null
        // value.
        trackingInfoAdapter.toJson(writer, value.trackingInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageNativeLogin)"
    }
}
