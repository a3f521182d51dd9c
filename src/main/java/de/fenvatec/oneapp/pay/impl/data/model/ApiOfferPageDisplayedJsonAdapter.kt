/*
 * Reads and writes ApiOfferPageDisplayed as a JSON object with a single trackingInfo key. Reading
 * walks the object's names and hands trackingInfo to a map adapter for String keys and arbitrary
 * values. Every other name is skipped along with its value. toJson always writes the key,
 * including when the map is null.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiOfferPageDisplayedJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiOfferPageDisplayed>() {

    private val options: JsonReader.Options = JsonReader.Options.of("trackingInfo")

    private val mapAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter<Map<String, Any>?>(
        Types.newParameterizedType(
            MutableMap::class.java,
            String::class.java,
            Any::class.java
        ), emptySet(), "trackingInfo"
    )

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageDisplayed)"
    }

    override fun fromJson(reader: JsonReader): ApiOfferPageDisplayed {
        var trackingInfo: Map<String, Any>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the name's index in options or -1, so the branch numbers must
            // follow the order given to Options.of. If trackingInfo repeats, the last value wins.
            // If it is absent, the result holds null.
            when (reader.selectName(options)) {
                0 -> trackingInfo = mapAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return ApiOfferPageDisplayed(trackingInfo)
    }

    override fun toJson(writer: JsonWriter, value: ApiOfferPageDisplayed?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("trackingInfo")
        mapAdapter.toJson(writer, value.trackingInfo)
        writer.endObject()
    }
}
