/*
 * Converts DbTracking to and from a JSON object with the optional keys "firebase" and "ivw", each
 * holding an object of arbitrary values. Both keys share one map adapter because their types
 * match. A null or absent key yields a null map without error, and unknown keys are skipped.
 * toJson always names both keys.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/** @suppress */
public class DbTrackingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbTracking>() {
  private val options: JsonReader.Options = JsonReader.Options.of("firebase", "ivw")

  /**
   * With Any as the value type, Moshi's standard object adapter reads JSON numbers as Double,
   * objects as maps and arrays as lists.
   */
  private val mapAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter<Map<String, Any>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "firebase")

  public override fun fromJson(reader: JsonReader): DbTracking {
    var firebase: Map<String, Any>? = null
    var ivw: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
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
    return DbTracking(
        firebase = firebase,
        ivw = ivw
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DbTracking?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("firebase")
    // A null map is written through the same adapter; whether the key then appears as null or is
    // dropped depends on the writer's serializeNulls setting.
    mapAdapter.toJson(writer, value_.firebase)
    writer.name("ivw")
    mapAdapter.toJson(writer, value_.ivw)
    writer.endObject()
  }

  public override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("DbTracking").append(')') }
}
