/*
 * Converts ApiStaticTracking to and from a JSON object whose consentLayer, bookmarks and
 * readArticles entries are all required. One ApiTracking adapter from Moshi parses and writes all
 * three values. fromJson accepts the keys in any order and skips other keys. An explicit null
 * fails at once, and a missing key fails after the object closes.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiStaticTrackingJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStaticTracking>() {

  /**
   * Indexes 0, 1 and 2 select consentLayer, bookmarks and readArticles in the when below.
   */
  private val options: Options = Options.of("consentLayer", "bookmarks", "readArticles")

  /**
   * This one adapter serves all three keys, because they share the ApiTracking type.
   */
  private val consentLayerAdapter: JsonAdapter<ApiTracking> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "consentLayer")

  override fun toString(): String = "GeneratedJsonAdapter(ApiStaticTracking)"

  override fun fromJson(reader: JsonReader): ApiStaticTracking {
    var consentLayer: ApiTracking? = null
    var bookmarks: ApiTracking? = null
    var readArticles: ApiTracking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> consentLayer = consentLayerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consentLayer", "consentLayer", reader)
        1 -> bookmarks = consentLayerAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmarks",
            "bookmarks", reader)
        2 -> readArticles = consentLayerAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("readArticles", "readArticles", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"bookmarks": {...}, "consentLayer": {...}} reaches this point with readArticles
    // null, so missingProperty is thrown for readArticles.
    return ApiStaticTracking(
        consentLayer = consentLayer ?: throw Util.missingProperty("consentLayer", "consentLayer",
            reader),
        bookmarks = bookmarks ?: throw Util.missingProperty("bookmarks", "bookmarks", reader),
        readArticles = readArticles ?: throw Util.missingProperty("readArticles", "readArticles",
            reader)
    )
  }

  /**
   * Keys are written in the order consentLayer, bookmarks, readArticles, whatever order they were
   * read in.
   */
  override fun toJson(writer: JsonWriter, value: ApiStaticTracking?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consentLayer")
    consentLayerAdapter.toJson(writer, value.consentLayer)
    writer.name("bookmarks")
    consentLayerAdapter.toJson(writer, value.bookmarks)
    writer.name("readArticles")
    consentLayerAdapter.toJson(writer, value.readArticles)
    writer.endObject()
  }
}
