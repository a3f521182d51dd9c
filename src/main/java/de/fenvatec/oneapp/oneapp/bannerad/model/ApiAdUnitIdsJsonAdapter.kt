/*
 * Parses and writes ApiAdUnitIds as a JSON object with android and ios keys, both nullable. An
 * absent key and an explicit JSON null both yield null, and unknown keys are skipped.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiAdUnitIdsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAdUnitIds>() {
  public override fun toString(): String = "GeneratedJsonAdapter(ApiAdUnitIds)"

  private val options: JsonReader.Options = JsonReader.Options.of("android", "ios")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "android")

  override fun fromJson(reader: JsonReader): ApiAdUnitIds {
    var android: String? = null
    var ios: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // There is no unexpectedNull check, so a JSON null is stored as null, and a repeated key
        // keeps the last value.
        0 -> android = stringAdapter.fromJson(reader)
        1 -> ios = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiAdUnitIds(
        android = android,
        ios = ios
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiAdUnitIds?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // A null id is passed to stringAdapter as is, so its output depends on that adapter and the
    // writer's serializeNulls setting.
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value.android)
    writer.name("ios")
    stringAdapter.toJson(writer, value.ios)
    writer.endObject()
  }
}
