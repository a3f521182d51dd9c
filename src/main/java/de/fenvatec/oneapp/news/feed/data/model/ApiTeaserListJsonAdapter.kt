/*
 * Reads and writes ApiTeaserList, an object with one required key, content, holding an array of
 * teasers. Each element is decoded by whatever adapter Moshi provides for ApiTeaser. An empty
 * array is accepted. A null content value throws unexpectedNull, and a missing content key throws
 * missingProperty. Other keys are skipped.
 */
package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import de.fenvatec.oneapp.news.teaser.data.model.ApiTeaser

internal class ApiTeaserListJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTeaserList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * The parameterized List<ApiTeaser> type makes Moshi build a list adapter that delegates element
   * by element.
   */
  private val contentAdapter: JsonAdapter<List<ApiTeaser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          ApiTeaser::class.java), setOf(), "content")

  override fun fromJson(reader: JsonReader): ApiTeaserList {
    var content: List<ApiTeaser>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiTeaserList(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  /**
   * toJson always writes the content key, and it throws on a null value unless the adapter is
   * wrapped in nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: ApiTeaserList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiTeaserList)"
}
