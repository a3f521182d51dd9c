/*
 * Converts DbReference.Native to and from a JSON object with the keys "type" and "id". fromJson
 * reads the keys in any order, lets a repeated key overwrite the earlier value, skips unknown
 * keys, and builds the result only after endObject. toJson writes both keys in a fixed order.
 * "type" must be present and non-null, while "id" may be null or absent.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @suppress */
public class DbReference_NativeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbReference.Native>() {
  /**
   * selectName returns the index of a matching name, 0 for "type" and 1 for "id", or -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "id")

  private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  public override fun fromJson(reader: JsonReader): DbReference.Native {
    var type: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null "type" fails here at once with unexpectedNull, while an absent key
        // fails later at construction with missingProperty.
        0 -> type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        1 -> id = idAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DbReference.Native(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        id = id
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DbReference.Native?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    typeAdapter.toJson(writer, value_.type)
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The capacity 40 equals the result length: 21 for "GeneratedJsonAdapter(", 18 for
   * "DbReference.Native" and 1 for ")".
   */
  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("DbReference.Native").append(')') }
}
