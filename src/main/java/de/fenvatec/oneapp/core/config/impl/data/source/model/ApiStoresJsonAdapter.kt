/*
 * Converts ApiStores to and from JSON with Moshi, reading and writing the single "google" key
 * through an ApiReference adapter taken from the injected Moshi instance. fromJson walks the
 * object name by name, skips any unknown name with its value, and builds the result after
 * endObject; toJson writes that one key.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiStoresJsonAdapter(moshi: Moshi) : JsonAdapter<ApiStores>() {
  private val options: JsonReader.Options = JsonReader.Options.of("google")

  private val referenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(ApiReference::class.java,
      emptySet(), "google")

  override fun toString(): String = "GeneratedJsonAdapter(ApiStores)"

  override fun fromJson(reader: JsonReader): ApiStores {
    var google: ApiReference? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails here at once, while an absent key is only caught at construction after
        // the whole object is read; a repeated key keeps the last value.
        0 -> google = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("google",
            "google", reader)     
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApiStores(
        google = google ?: throw Util.missingProperty("google", "google", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiStores?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("google")
    referenceAdapter.toJson(writer, value.google)
    writer.endObject()
  }
}
