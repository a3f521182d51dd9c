/*
 * Converts PurchaseModel to and from a JSON object with the keys type, skus and purchaseToken
 * using Moshi. Reading stores each known key in a local variable and skips unknown keys, then
 * builds the model once the object closes, so key order does not matter. Writing emits the three
 * keys in a fixed order through the same string and list adapters.
 */
package de.fenvatec.oneapp.pay.impl.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchaseModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PurchaseModel>() {

    /**
     * selectName returns the index of a matching name (0 type, 1 skus, 2 purchaseToken), or -1 for
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "skus", "purchaseToken")

    /**
     * Shared by type and purchaseToken; the last argument only names the field for Moshi's
     * diagnostics.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    private val skusAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "skus")

    override fun fromJson(reader: JsonReader): PurchaseModel? {
        reader.beginObject()

        var type: String? = null
        var skus: List<String>? = null
        var purchaseToken: String? = null
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, while an absent key is only caught
                    // after the loop.
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }
                1 -> {
                    skus = skusAdapter.fromJson(reader)
                    if (skus == null) {
                        throw Util.unexpectedNull("skus", "skus", reader)
                    }
                }
                2 -> {
                    purchaseToken = stringAdapter.fromJson(reader)
                    if (purchaseToken == null) {
                        throw Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: {"type":"a","skus":[]} reaches this point with purchaseToken still null, so
        // missingProperty is thrown for purchaseToken.
        return PurchaseModel(
            type = type
                ?: throw Util.missingProperty("type", "type", reader),
            skus = skus
                ?: throw Util.missingProperty("skus", "skus", reader),
            purchaseToken = purchaseToken
                ?: throw Util.missingProperty("purchaseToken", "purchaseToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseModel?) {
        // Null is rejected instead of being written as JSON null; wrapping the adapter with
        // nullSafe() allows it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("type")
        stringAdapter.toJson(writer, value.type)

        writer.name("skus")
        skusAdapter.toJson(writer, value.skus)

        writer.name("purchaseToken")
        stringAdapter.toJson(writer, value.purchaseToken)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PurchaseModel)"
}
