/*
 * Reads and writes ApiTextBulletPoints as a JSON object holding a type string and a content list
 * of ApiText. toJson emits both keys in a fixed order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * type and content are both required and non-null; entries of content may be null.
 */
class ApiTextBulletPointsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTextBulletPoints>() {
  /**
   * Index 0 is type and 1 is content; any other key gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Reads content through Moshi's List adapter, with each element going through the ApiText
   * adapter from the same Moshi instance.
   */
  private val listAdapter: JsonAdapter<List<ApiText?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiText::class.java),
      emptySet(), "content")

  override fun toString(): String = "GeneratedJsonAdapter(ApiTextBulletPoints)"

  override fun fromJson(reader: JsonReader): ApiTextBulletPoints {
    var type: String? = null
    var content: List<ApiText?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // An empty content list is accepted, while a JSON null for content fails immediately.
        1 -> content = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys fail only here, after endObject, so every key in the object has been read or
    // skipped first.
    return ApiTextBulletPoints(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTextBulletPoints?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("content")
    listAdapter.toJson(writer, value.content)
    writer.endObject()
  }
}
