/*
 * Converts Purchases to and from a JSON object with inapp and subs arrays of purchase items. One
 * list adapter built for List<PurchaseItem> handles both arrays and hands each element to the
 * PurchaseItem adapter moshi supplies. Both arrays must be present and non-null, though an empty
 * array is accepted.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PurchasesJsonAdapter(moshi: Moshi) : JsonAdapter<Purchases>() {
  /**
   * The JSON names use the lowercase inapp; the Util calls below pass inApp as the property name
   * and inapp as the JSON name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("inapp", "subs")

  private val purchaseItemListAdapter: JsonAdapter<List<PurchaseItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseItem::class.java),
      emptySet(), "inApp")

  override fun fromJson(reader: JsonReader): Purchases {
    var inApp: List<PurchaseItem>? = null
    var subs: List<PurchaseItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> inApp = purchaseItemListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("inApp", "inapp", reader)
        1 -> subs = purchaseItemListAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("subs", "subs", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"inapp":[],"subs":null} throws while reading subs, while {"inapp":[]} reaches here
    // and fails the subs check.
    if (inApp == null) {
      throw Util.missingProperty("inApp", "inapp", reader)
    }
    if (subs == null) {
      throw Util.missingProperty("subs", "subs", reader)
    }
    return Purchases(
        inApp = inApp,
        subs = subs
    )
  }

  override fun toJson(writer: JsonWriter, value: Purchases?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("inapp")
    purchaseItemListAdapter.toJson(writer, value.inApp)
    writer.name("subs")
    purchaseItemListAdapter.toJson(writer, value.subs)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Purchases)"
}
