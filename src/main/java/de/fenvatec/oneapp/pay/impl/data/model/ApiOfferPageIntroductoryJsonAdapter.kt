/*
 * Converts ApiOfferPageIntroductory to and from a JSON object with four required keys. fromJson
 * collects each known key into a nullable local through a per-type adapter and skips unknown keys.
 * It builds the object only after the closing brace, so key order in the input does not matter.
 * There are two ways to fail: a key present with JSON null throws at once, and a key never seen
 * throws after the whole object is read.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import app.offer.PaymentMode
import app.offer.PeriodUnit
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiOfferPageIntroductoryJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiOfferPageIntroductory>() {

    /**
     * These index positions are the numbers matched in fromJson: price 0, paymentMode 1,
     * numberOfPeriods 2, periodUnit 3.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("price", "paymentMode", "numberOfPeriods", "periodUnit")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType, emptySet(), "price")

    private val paymentModeAdapter: JsonAdapter<PaymentMode> =
        moshi.adapter(PaymentMode::class.java, emptySet(), "paymentMode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "numberOfPeriods")

    private val periodUnitAdapter: JsonAdapter<PeriodUnit> =
        moshi.adapter(PeriodUnit::class.java, emptySet(), "periodUnit")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApiOfferPageIntroductory)"
    }

    override fun fromJson(reader: JsonReader): ApiOfferPageIntroductory {
        var price: Float? = null
        var paymentMode: PaymentMode? = null
        var numberOfPeriods: Int? = null
        var periodUnit: PeriodUnit? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null, as in "price": null, is rejected here rather than left for
                    // the missing check. This keeps the two errors distinguishable.
                    price =
                        floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "price",
                            "price",
                            reader
                        )
                }

                1 -> {
                    paymentMode =
                        paymentModeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "paymentMode",
                            "paymentMode",
                            reader
                        )
                }

                2 -> {
                    numberOfPeriods =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "numberOfPeriods",
                            "numberOfPeriods",
                            reader
                        )
                }

                3 -> {
                    periodUnit =
                        periodUnitAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "periodUnit",
                            "periodUnit",
                            reader
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"price": 4.99, "numberOfPeriods": 3, "periodUnit": ...} without "paymentMode"
        // reads fine up to endObject and then fails here with a missing-property error for
        // paymentMode. A repeated key simply keeps its last value.
        return ApiOfferPageIntroductory(
            price = price ?: throw Util.missingProperty("price", "price", reader),
            paymentMode = paymentMode
                ?: throw Util.missingProperty("paymentMode", "paymentMode", reader),
            numberOfPeriods = numberOfPeriods
                ?: throw Util.missingProperty("numberOfPeriods", "numberOfPeriods", reader),
            periodUnit = periodUnit
                ?: throw Util.missingProperty("periodUnit", "periodUnit", reader)
        )
    }

    /**
     * Writes all four keys in declaration order. A null value is refused because this adapter does
     * not accept null itself.
     */
    override fun toJson(writer: JsonWriter, value: ApiOfferPageIntroductory?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("price")
        floatAdapter.toJson(writer, value.price)

        writer.name("paymentMode")
        paymentModeAdapter.toJson(writer, value.paymentMode)

        writer.name("numberOfPeriods")
        intAdapter.toJson(writer, value.numberOfPeriods)

        writer.name("periodUnit")
        periodUnitAdapter.toJson(writer, value.periodUnit)
        writer.endObject()
    }
}
