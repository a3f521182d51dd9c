/*
 * Converts DbText to and from {"content": [...]}, where the array holds DbTextInline objects. The
 * list adapter is obtained from Moshi for List<DbTextInline>, so each element is read and written
 * through the DbTextInline adapter, and a failing element aborts the whole read. The "content" key
 * must be present and non-null; other keys are skipped.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** @suppress */
public class DbTextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbText>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content")

  /**
   * newParameterizedType builds the List<DbTextInline> type at runtime, because a class literal
   * alone would lose the element type.
   */
  private val contentAdapter: JsonAdapter<List<DbTextInline>> =
      moshi.adapter<List<DbTextInline>>(Types.newParameterizedType(List::class.java,
      DbTextInline::class.java), emptySet(), "content")

  public override fun fromJson(reader: JsonReader): DbText {
    var content: List<DbTextInline>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array is accepted and gives an empty content list; only null or an absent key
        // throws.
        0 -> content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
            "content", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DbText(
        content = content ?: throw Util.missingProperty("content", "content", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DbText?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }

  public override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("DbText").append(')') }
}
