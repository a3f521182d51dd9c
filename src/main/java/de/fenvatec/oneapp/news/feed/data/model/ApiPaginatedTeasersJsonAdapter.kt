/*
 * Reads and writes the paginated teaser JSON object with its three keys, type, content and
 * tracking, through one sub-adapter per field taken from Moshi at construction. Reading keeps each
 * field in a local, skips unknown keys and builds the object only after the closing brace, so an
 * absent required field is reported at the end. Writing always emits the three names in this fixed
 * order.
 */
package de.fenvatec.oneapp.news.feed.data.model

import api.fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking

internal class ApiPaginatedTeasersJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPaginatedTeasers>() {
  /**
   * Indexes 0, 1 and 2 are the branches of the when in fromJson, so the two must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content", "tracking")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "type")

  private val contentAdapter: JsonAdapter<List<FallbackProvider?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          FallbackProvider::class.java), setOf(), "content")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, setOf(), "tracking")

  /**
   * Example: {"type":"x","content":[],"extra":1} gives type "x", an empty content list and null
   * tracking, with "extra" skipped; a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ApiPaginatedTeasers {
    var type: String? = null
    var content: List<FallbackProvider?>? = null
    var tracking: ApiTracking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for type or content throws a JsonDataException naming the field; an absent
        // key is caught after the loop by missingProperty instead.
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content",
            reader)
        2 -> tracking = nullableApiTrackingAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiPaginatedTeasers(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        content = content ?: throw Util.missingProperty("content", "content", reader),
        tracking = tracking
    )
  }

  /**
   * A null tracking is passed on, and whether it appears in the output depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ApiPaginatedTeasers?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, value_.tracking)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiPaginatedTeasers)"
}
