/*
 * Reads and writes ApiPlatformCredentials as a JSON object with a single required key, android,
 * whose value goes through Moshi's ApiCredentials adapter. Unknown keys are skipped. A JSON null
 * android throws unexpectedNull while reading, and an absent one throws missingProperty once the
 * object is closed.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiPlatformCredentialsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiPlatformCredentials>() {
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val apiCredentialsAdapter: JsonAdapter<ApiCredentials> =
      moshi.adapter(ApiCredentials::class.java, emptySet(), "android")

  override fun fromJson(reader: JsonReader): ApiPlatformCredentials {
    var android: ApiCredentials? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          android = apiCredentialsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android",
              "android", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // android has no default, so the object is built directly with no mask or reflective
    // constructor.
    return ApiPlatformCredentials(
        android = android ?: throw Util.missingProperty("android", "android", reader)
    )
  }

  /**
   * A null value throws; wrap the adapter with nullSafe() to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ApiPlatformCredentials?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    apiCredentialsAdapter.toJson(writer, value.android)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ApiPlatformCredentials").append(')') }
}
