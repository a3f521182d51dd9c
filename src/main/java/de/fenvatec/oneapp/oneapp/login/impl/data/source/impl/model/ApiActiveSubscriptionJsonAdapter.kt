/*
 * Reads and writes ApiActiveSubscription as a JSON object with a single appStoreProductId key.
 * fromJson matches keys through options and skips any others. The id stays null when the key is
 * absent or holds JSON null, so an empty object parses without error.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiActiveSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiActiveSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("appStoreProductId")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "appStoreProductId")

  override fun fromJson(reader: JsonReader): ApiActiveSubscription {
    var appStoreProductId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not listed there; a
      // repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> appStoreProductId = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiActiveSubscription(
        appStoreProductId = appStoreProductId
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiActiveSubscription?) {
    // A null value is rejected here instead of being written out.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appStoreProductId")
    stringAdapter.toJson(writer, value.appStoreProductId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiActiveSubscription)"
}
