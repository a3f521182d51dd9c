/*
 * Maps ApiOfferPageProduct to and from a JSON object in which productId, price and currencyCode
 * are required and offerId and introductory are optional. fromJson accepts names in any order. It
 * throws on an explicit null for a required key as soon as that key is read, and throws for any
 * required key still unset after the object closes. Optional keys default to null. toJson writes
 * all five names in the order of options.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ApiOfferPageProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiOfferPageProduct>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "productId",
            "offerId",
            "price",
            "currencyCode",
            "introductory",
        )

    /**
     * This non-null String adapter also reads and writes currencyCode, so both properties share
     * the same null handling.
     */
    private val productIdAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "productId",
        )
    /**
     * Built for the same String type, but held as nullable because offerId may be absent or null.
     */
    private val offerIdAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "offerId",
        )
    /**
     * In Kotlin, Float::class.java is the primitive float class, so Moshi supplies its primitive
     * float adapter here.
     */
    private val priceAdapter: JsonAdapter<Float> =
        moshi.adapter(
            Float::class.java,
            emptySet(),
            "price",
        )
    private val introductoryAdapter: JsonAdapter<ApiOfferPageIntroductory?> =
        moshi.adapter(
            ApiOfferPageIntroductory::class.java,
            emptySet(),
            "introductory",
        )

    override fun fromJson(reader: JsonReader): ApiOfferPageProduct {
        var productId: String? = null
        var offerId: String? = null
        var price: Float? = null
        var currencyCode: String? = null
        var introductory: ApiOfferPageIntroductory? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    productId =
                        productIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "productId",
                            "productId",
                            reader,
                        )
                1 -> offerId = offerIdAdapter.fromJson(reader)
                2 ->
                    price =
                        priceAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "price",
                            "price",
                            reader,
                        )
                // currencyCode goes through productIdAdapter, the shared non-null String adapter;
                // a null here is reported under the name currencyCode.
                3 ->
                    currencyCode =
                        productIdAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "currencyCode",
                            "currencyCode",
                            reader,
                        )
                // An absent or null introductory leaves the property null; a present object is
                // parsed by the ApiOfferPageIntroductory adapter.
                4 -> introductory = introductoryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"productId":"p1","price":4.99,"currencyCode":"EUR"} yields offerId = null
        // and introductory = null. Dropping "price" from that input makes the check below throw
        // missingProperty for price.
        return ApiOfferPageProduct(
            productId = productId ?: throw missingProperty("productId", "productId", reader),
            offerId = offerId,
            price = price ?: throw missingProperty("price", "price", reader),
            currencyCode =
                currencyCode ?: throw missingProperty(
                    "currencyCode",
                    "currencyCode",
                    reader,
                ),
            introductory = introductory,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiOfferPageProduct?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("offerId")
        // A null offerId or introductory is emitted as JSON null only if the writer serializes
        // nulls; otherwise its name is dropped.
        offerIdAdapter.toJson(writer, value.offerId)
        writer.name("price")
        priceAdapter.toJson(writer, value.price)
        writer.name("currencyCode")
        productIdAdapter.toJson(writer, value.currencyCode)
        writer.name("introductory")
        introductoryAdapter.toJson(writer, value.introductory)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageProduct)"
    }
}
