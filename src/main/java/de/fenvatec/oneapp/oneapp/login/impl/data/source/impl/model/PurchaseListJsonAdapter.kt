/*
 * Converts PurchaseList to and from a JSON object with packageName and a nested purchases object.
 * The nested value is read and written by the adapter moshi provides for Purchases, so a failure
 * there propagates out of this fromJson. Both keys are required: a JSON null throws inside the
 * loop, an absent key throws after endObject, and any other key is skipped.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PurchaseListJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("packageName", "purchases")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "packageName")

  /**
   * Typed nullable so that an explicit JSON null is caught by the elvis in fromJson instead of
   * slipping through.
   */
  private val purchasesAdapter: JsonAdapter<Purchases?> = moshi.adapter(Purchases::class.java,
      emptySet(), "purchases")

  override fun fromJson(reader: JsonReader): PurchaseList {
    var packageName: String? = null
    var purchases: Purchases? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> packageName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("packageName", "packageName", reader)
        1 -> purchases = purchasesAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("purchases", "purchases", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checked in declaration order, so when both keys are missing the error names packageName.
    if (packageName == null) {
      throw Util.missingProperty("packageName", "packageName", reader)
    }
    if (purchases == null) {
      throw Util.missingProperty("purchases", "purchases", reader)
    }
    return PurchaseList(
        packageName = packageName,
        purchases = purchases
    )
  }

  override fun toJson(writer: JsonWriter, value: PurchaseList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("packageName")
    stringAdapter.toJson(writer, value.packageName)
    writer.name("purchases")
    purchasesAdapter.toJson(writer, value.purchases)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PurchaseList)"
}
