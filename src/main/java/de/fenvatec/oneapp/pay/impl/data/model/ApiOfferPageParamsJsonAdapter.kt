/*
 * Converts ApiOfferPageParams to and from a JSON object with five required keys. One shared String
 * adapter serves publication, contentId and channel, while locale and the product list each have
 * their own Moshi adapter. While scanning, fromJson holds each property in a nullable local and
 * rejects an explicit JSON null at the point it is read. Only after endObject does it check that
 * every key was present. toJson emits all five names in declaration order.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ApiOfferPageParamsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiOfferPageParams>() {
    /**
     * The position of each name is its branch number in fromJson's when; for example, "locale" is
     * index 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "publication",
            "contentId",
            "channel",
            "locale",
            "products",
        )

    /**
     * The "publication" field name only appears in Moshi's lookup error messages. The same
     * instance also reads and writes contentId and channel.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "publication",
        )
    private val localeAdapter: JsonAdapter<ApiOfferPageLocale> =
        moshi.adapter(
            ApiOfferPageLocale::class.java,
            emptySet(),
            "locale",
        )
    /**
     * The list adapter hands each element to Moshi's adapter for ApiOfferPageProduct. An empty
     * JSON array gives an empty list, which passes the required check.
     */
    private val productsAdapter: JsonAdapter<List<ApiOfferPageProduct>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ApiOfferPageProduct::class.java,
            ),
            emptySet(),
            "products",
        )

    override fun fromJson(reader: JsonReader): ApiOfferPageParams {
        var publication: String? = null
        var contentId: String? = null
        var channel: String? = null
        var locale: ApiOfferPageLocale? = null
        var products: List<ApiOfferPageProduct>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null value throws here through unexpectedNull, naming the property
                // and the reader's current path.
                0 ->
                    publication =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "publication",
                            "publication",
                            reader,
                        )
                1 ->
                    contentId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "contentId",
                            "contentId",
                            reader,
                        )
                2 ->
                    channel =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "channel",
                            "channel",
                            reader,
                        )
                3 ->
                    locale =
                        localeAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "locale",
                            "locale",
                            reader,
                        )
                4 ->
                    products =
                        productsAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "products",
                            "products",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName followed by skipValue drops the unknown name and its whole value,
                    // nested objects included, so the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are reported in argument order. For input carrying only publication and
        // contentId, the exception names channel, not locale or products.
        return ApiOfferPageParams(
            publication =
                publication ?: throw missingProperty(
                    "publication",
                    "publication",
                    reader,
                ),
            contentId =
                contentId ?: throw missingProperty("contentId", "contentId", reader),
            channel = channel ?: throw missingProperty("channel", "channel", reader),
            locale = locale ?: throw missingProperty("locale", "locale", reader),
            products = products ?: throw missingProperty("products", "products", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ApiOfferPageParams?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("publication")
        stringAdapter.toJson(writer, value.publication)
        writer.name("contentId")
        stringAdapter.toJson(writer, value.contentId)
        writer.name("channel")
        stringAdapter.toJson(writer, value.channel)
        writer.name("locale")
        localeAdapter.toJson(writer, value.locale)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageParams)"
    }
}
