/*
 * Converts PurchaseItem to and from a JSON object with sku and purchaseToken keys. One string
 * adapter serves both fields. fromJson throws when either key holds JSON null and, after the
 * object closes, when either never appeared, so no PurchaseItem is built with a missing value.
 * Extra keys are skipped.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseItemJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sku", "purchaseToken")

  /**
   * Declared non-null, yet its fromJson still returns a nullable String, which the elvis checks
   * below rely on.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sku")

  override fun fromJson(reader: JsonReader): PurchaseItem {
    var sku: String? = null
    var purchaseToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> sku = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sku", "sku", reader)
        1 -> purchaseToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchaseToken", "purchaseToken", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"sku":"a"} leaves purchaseToken null, so the sku check passes and the token check
    // throws.
    if (sku == null) {
      throw Util.missingProperty("sku", "sku", reader)
    }
    if (purchaseToken == null) {
      throw Util.missingProperty("purchaseToken", "purchaseToken", reader)
    }
    return PurchaseItem(
        sku = sku,
        purchaseToken = purchaseToken
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sku")
    stringAdapter.toJson(writer, value.sku)
    writer.name("purchaseToken")
    stringAdapter.toJson(writer, value.purchaseToken)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseItem)"
}
