package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * type and sources are required and non-null; caption and copyrightNotice may be null or absent.
 */
class ApiImageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "sources", "caption",
      "copyrightNotice")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Built from the parameterized List type, so each element is read through the ApiImageSource
   * adapter that Moshi supplies.
   */
  private val listAdapter: JsonAdapter<List<ApiImageSource>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiImageSource::class.java),
      emptySet(), "sources")

  /**
   * The caption is an ApiText object read by its own adapter, not a plain string.
   */
  private val nullableApiTextAdapter: JsonAdapter<ApiText?> = moshi.adapter(ApiText::class.java,
      emptySet(), "caption")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "copyrightNotice")

  override fun toString(): String = "GeneratedJsonAdapter(ApiImage)"

  override fun fromJson(reader: JsonReader): ApiImage {
    var type: String? = null
    var sources: List<ApiImageSource>? = null
    var caption: ApiText? = null
    var copyrightNotice: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // A null list fails, but an empty list [] is accepted.
        1 -> sources = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sources",
            "sources", reader)
        2 -> caption = nullableApiTextAdapter.fromJson(reader)
        3 -> copyrightNotice = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is skipped together with its whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiImage(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        sources = sources ?: throw Util.missingProperty("sources", "sources", reader),
        caption = caption,
        copyrightNotice = copyrightNotice
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiImage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("sources")
    listAdapter.toJson(writer, value.sources)
    writer.name("caption")
    nullableApiTextAdapter.toJson(writer, value.caption)
    writer.name("copyrightNotice")
    nullableStringAdapter.toJson(writer, value.copyrightNotice)
    writer.endObject()
  }
}
