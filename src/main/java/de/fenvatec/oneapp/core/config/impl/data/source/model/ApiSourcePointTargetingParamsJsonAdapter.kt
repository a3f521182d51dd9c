/*
 * Converts ApiSourcePointTargetingParams to and from JSON with a single optional language key.
 * Nothing here throws for a missing or null value: absent, null and unmatched input all leave
 * language null.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ApiSourcePointTargetingParamsJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSourcePointTargetingParams>() {

  private val options: Options = Options.of("language")

  private val languageAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "language")

  override fun toString(): String = "GeneratedJsonAdapter(ApiSourcePointTargetingParams)"

  override fun fromJson(reader: JsonReader): ApiSourcePointTargetingParams {
    var language: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null is stored as it is, and a second language key replaces the first.
        0 -> language = languageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} produces ApiSourcePointTargetingParams(language = null).
    return ApiSourcePointTargetingParams(
        language = language
    )
  }

  /**
   * Only the whole object must be non-null. A null language is passed on to the String adapter.
   */
  override fun toJson(writer: JsonWriter, value: ApiSourcePointTargetingParams?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("language")
    languageAdapter.toJson(writer, value.language)
    writer.endObject()
  }
}
