/*
 * Converts between JSON objects with "text", "reference" and "tracking" and ApiTextLink values.
 * fromJson reads the keys in any order and skips unknown names. It then calls the constructor
 * directly, because ApiTextLink declares no default values and so needs no bit mask. "text" and
 * "reference" are required, while "tracking" may be missing or null.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiTextLinkJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTextLink>() {
  /**
   * selectName returns 0, 1 or 2 by this order, and -1 for unlisted names.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text",
      "reference", "tracking")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  private val referenceAdapter: JsonAdapter<ApiReference> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  /**
   * Typed as nullable because "tracking" accepts null in both directions.
   */
  private val trackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

  override fun fromJson(reader: JsonReader): ApiTextLink {
    reader.beginObject()
    var text: String? = null
    var reference: ApiReference? = null
    var tracking: ApiTracking? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws unexpectedNull; a missing key is caught later by
          // missingProperty.
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
        }
        1 -> {
          reference = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
              "reference", reader)
        }
        // No null check here: a JSON null or an absent key both leave tracking null.
        2 -> tracking = trackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in argument order, so if both are missing the error names "text".
    return ApiTextLink(
        text = text ?: throw Util.missingProperty("text", "text", reader),
        reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTextLink?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("reference")
    referenceAdapter.toJson(writer, value.reference)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiTextLink)"
}
