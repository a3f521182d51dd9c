/*
 * Reads and writes ApiPopOver as an object with two required string keys, headline and text. One
 * String adapter serves both fields. A key whose value is JSON null fails at once with
 * unexpectedNull. A key absent when the object ends fails with missingProperty. Unknown keys are
 * skipped, and if a key repeats, the last value wins.
 */
package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class ApiPopOverJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPopOver>() {
  private val options: JsonReader.Options = JsonReader.Options.of("headline", "text")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(), "headline")

  override fun fromJson(reader: JsonReader): ApiPopOver {
    var headline: String? = null
    var text: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null check here separates an explicit null, which throws immediately, from a missing
        // key, which is caught after endObject.
        0 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline", reader)
        1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPopOver(
        headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * Null values are refused with a NullPointerException, so callers must wrap the adapter in
   * nullSafe to write nullable values.
   */
  override fun toJson(writer: JsonWriter, value_: ApiPopOver?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    stringAdapter.toJson(writer, value_.headline)
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiPopOver)"
}
