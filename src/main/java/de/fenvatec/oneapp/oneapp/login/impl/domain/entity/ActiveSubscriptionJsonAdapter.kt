/*
 * Converts ActiveSubscription to and from a JSON object with a single productId key. Unknown keys
 * are skipped when reading, and a missing or null productId simply yields null.
 */
package de.fenvatec.oneapp.oneapp.login.impl.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ActiveSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ActiveSubscription>() {

    private val options: JsonReader.Options = JsonReader.Options.of("productId")

    private val productIdAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "productId")

    override fun toString(): String = "GeneratedJsonAdapter(ActiveSubscription)"

    override fun fromJson(reader: JsonReader): ActiveSubscription {
        var productId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Reading the key again replaces the earlier value, so the last occurrence wins.
                0 -> productId = productIdAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built directly with no presence check, because a nullable productId has no default and
        // null already covers absence.
        return ActiveSubscription(productId)
    }

    /**
     * Throws on a null value instead of writing JSON null; callers that need null must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: ActiveSubscription?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("productId")
        productIdAdapter.toJson(writer, value_.productId)

        writer.endObject()
    }
}
