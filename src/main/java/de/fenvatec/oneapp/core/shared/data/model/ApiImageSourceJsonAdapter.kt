/*
 * Converts ApiImageSource to and from JSON with Moshi, using one String adapter for href and one
 * Int adapter shared by width and height. fromJson gathers each known name into a nullable local,
 * skips unknown names, and builds the object only after endObject; toJson writes the three names
 * in a fixed order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiImageSourceJsonAdapter(moshi: Moshi) : JsonAdapter<ApiImageSource>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "width", "height")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "width")

  override fun toString(): String = "GeneratedJsonAdapter(ApiImageSource)"

  override fun fromJson(reader: JsonReader): ApiImageSource {
    var href: String? = null
    var width: Int? = null
    var height: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, so 0, 1 and 2 stand for href, width and height in
      // the order given to Options.of, and -1 for any other name; new fields need both lists
      // changed together.
      when (reader.selectName(options)) {
        0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href",
            reader)
        1 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null throws during the loop, but an absent key throws here only after the whole
    // object is consumed; a repeated key keeps its last value.
    return ApiImageSource(
        href = href ?: throw Util.missingProperty("href", "href", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiImageSource?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    stringAdapter.toJson(writer, value.href)
    writer.name("width")
    intAdapter.toJson(writer, value.width)
    writer.name("height")
    intAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
