/*
 * Reads and writes PurchaseListModel as an object with one required purchases array, each element
 * handled by Moshi's adapter for PurchaseModel. fromJson rejects a null purchases value as soon as
 * it is read, and rejects an absent key only after the object is closed. Any other keys are
 * skipped. toJson refuses a null root and writes the single field.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PurchaseListModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PurchaseListModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("purchases")

    private val purchasesAdapter: JsonAdapter<List<PurchaseModel>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PurchaseModel::class.java,
            ),
            emptySet(),
            "purchases",
        )

    override fun fromJson(reader: JsonReader): PurchaseListModel {
        var purchases: List<PurchaseModel>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"purchases":[]} passes and gives an empty list, while {"purchases":null} throws
                // here with the reader's path.
                0 ->
                    purchases =
                        purchasesAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "purchases",
                            "purchases",
                            reader,
                        )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Input of {}, or an object with only unknown keys such as {"count":2}, reaches this line
        // with purchases null and throws missingProperty.
        return PurchaseListModel(
            purchases = purchases ?: throw missingProperty("purchases", "purchases", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: PurchaseListModel?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("purchases")
        purchasesAdapter.toJson(writer, value.purchases)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PurchaseListModel)"
    }
}
