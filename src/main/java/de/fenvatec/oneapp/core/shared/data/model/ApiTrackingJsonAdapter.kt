/*
 * Converts between JSON objects with optional "firebase" and "ivw" maps and ApiTracking values.
 * fromJson skips unknown names, and any missing or null map leaves that field null. No key is
 * required. ApiTracking has no defaults, so the constructor is called directly without a mask.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ApiTrackingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firebase",
      "ivw")

  /**
   * One Map<String, Any> adapter serves both keys; map values keep whatever types Moshi reads for
   * Any.
   */
  private val mapAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "firebase")

  override fun fromJson(reader: JsonReader): ApiTracking {
    reader.beginObject()
    var firebase: Map<String, Any>? = null
    var ivw: Map<String, Any>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier map.
        0 -> firebase = mapAdapter.fromJson(reader)
        1 -> ivw = mapAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} yields ApiTracking(null, null) rather than an error.
    return ApiTracking(
        firebase = firebase,
        ivw = ivw
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTracking?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firebase")
    mapAdapter.toJson(writer, value.firebase)
    writer.name("ivw")
    mapAdapter.toJson(writer, value.ivw)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiTracking)"
}
