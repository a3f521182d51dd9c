/*
 * Converts ApiSourcePointVendor to and from a JSON object with the keys id and restartRequired,
 * both required. fromJson gathers them in any order into nullable locals and skips unknown keys.
 * It builds the vendor only after checking that both were seen. toJson writes id and then
 * restartRequired.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSourcePointVendorJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSourcePointVendor>() {

  /**
   * In fromJson, index 0 maps to id and index 1 maps to restartRequired.
   */
  private val options: Options = Options.of("id", "restartRequired")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val restartRequiredAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "restartRequired")

  override fun toString(): String = "GeneratedJsonAdapter(ApiSourcePointVendor)"

  override fun fromJson(reader: JsonReader): ApiSourcePointVendor {
    var id: String? = null
    var restartRequired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for either key throws at once through Util.unexpectedNull, using the
        // property and JSON names passed to it.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> restartRequired = restartRequiredAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("restartRequired", "restartRequired", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id": "a"} leaves restartRequired null, so missingProperty is thrown for
    // restartRequired. {"restartRequired": true, "id": "a"} succeeds even though the keys are in
    // reverse order.
    return ApiSourcePointVendor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        restartRequired = restartRequired ?: throw Util.missingProperty("restartRequired",
            "restartRequired", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSourcePointVendor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("restartRequired")
    restartRequiredAdapter.toJson(writer, value.restartRequired)
    writer.endObject()
  }
}
