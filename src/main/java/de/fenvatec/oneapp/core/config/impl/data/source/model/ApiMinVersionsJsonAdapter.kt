/*
 * Reads and writes ApiMinVersions as a JSON object with a single required string key, android; any
 * other keys are skipped.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiMinVersionsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiMinVersions>() {
  /**
   * Index 0 is the only matched case in fromJson; every other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "android")

  override fun fromJson(reader: JsonReader): ApiMinVersions {
    var android: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null android value fails here with unexpectedNull; a repeated key keeps the
        // last value.
        0 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android",
            "android", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without android, such as {}, fails with missingProperty after endObject.
    return ApiMinVersions(
        android = android ?: throw Util.missingProperty("android", "android", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiMinVersions?) {
    // Writing null throws; wrapping this adapter with nullSafe emits a JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value.android)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
    append("GeneratedJsonAdapter(").append("ApiMinVersions").append(')')
  }
}
