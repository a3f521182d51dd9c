/*
 * Reads any JSON object as an empty DbReference.Unknown and writes it back as {}. Its name table
 * is empty, so selectName returns -1 for every key, and each name and value is skipped. Nothing
 * from the object's content reaches the result.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** @suppress */
public class DbReference_UnknownJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbReference.Unknown>() {
  private val options: JsonReader.Options = JsonReader.Options.of()

  public override fun fromJson(reader: JsonReader): DbReference.Unknown {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DbReference.Unknown()
  }

  public override fun toJson(writer: JsonWriter, value_: DbReference.Unknown?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }

  /**
   * 41 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 19 for
   * "DbReference.Unknown" and 1 for ")".
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("DbReference.Unknown").append(')') }
}
