/*
 * Converts between JSON objects and ApiOfferPageNativeBuy. The required product is read through
 * Moshi's ApiOfferPageProduct adapter, and the optional trackingInfo is read as a string-keyed
 * map. fromJson walks the object's names once and matches each against options by index. If a key
 * repeats, the last value wins. The check that product is present happens only after the whole
 * object is consumed. toJson refuses a null root value and writes both names in a fixed order.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ApiOfferPageNativeBuyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiOfferPageNativeBuy>() {
    /**
     * The index of each name here is the branch number in fromJson's when, so reordering names
     * means renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "product",
            "trackingInfo",
        )

    private val productAdapter: JsonAdapter<ApiOfferPageProduct> =
        moshi.adapter(
            ApiOfferPageProduct::class.java,
            emptySet(),
            "product",
        )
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

    override fun fromJson(reader: JsonReader): ApiOfferPageNativeBuy {
        var product: ApiOfferPageProduct? = null
        var trackingInfo: Map<String, Any>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for product fails here at once with the reader's path,
                // while an absent key only fails after endObject.
                0 ->
                    product =
                        productAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "product",
                            "product",
                            reader,
                        )
                // An explicit null and an absent key both leave trackingInfo null, so this
                // property never causes a failure.
                1 -> trackingInfo = trackingInfoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApiOfferPageNativeBuy(
            product = product ?: throw missingProperty("product", "product", reader),
            trackingInfo = trackingInfo,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiOfferPageNativeBuy?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product")
        productAdapter.toJson(writer, value.product)
        writer.name("trackingInfo")
        trackingInfoAdapter.toJson(writer, value.trackingInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageNativeBuy)"
    }
}
