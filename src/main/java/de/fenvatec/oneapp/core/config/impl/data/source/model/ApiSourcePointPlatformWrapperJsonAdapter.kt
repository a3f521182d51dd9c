/*
 * Reads and writes ApiSourcePointPlatformWrapper, whose JSON object must carry a non-null android
 * value. That value is parsed by the ApiSourcePoint adapter obtained from Moshi. Any other key is
 * skipped, so sibling entries next to android do not stop parsing.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSourcePointPlatformWrapperJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiSourcePointPlatformWrapper>() {

  private val options: Options = Options.of("android")

  private val androidAdapter: JsonAdapter<ApiSourcePoint> =
      moshi.adapter(ApiSourcePoint::class.java, emptySet(), "android")

  override fun toString(): String = "GeneratedJsonAdapter(ApiSourcePointPlatformWrapper)"

  override fun fromJson(reader: JsonReader): ApiSourcePointPlatformWrapper {
    var android: ApiSourcePoint? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> android = androidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android",
            "android", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // For {"other": 1}, the loop skips other and ends with android still null, so missingProperty
    // fails here. {"android": null} fails earlier, through unexpectedNull.
    reader.endObject()
    return ApiSourcePointPlatformWrapper(
        android = android ?: throw Util.missingProperty("android", "android", reader)
    )
  }

  /**
   * Writes only the android key. A null wrapper is rejected instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ApiSourcePointPlatformWrapper?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    androidAdapter.toJson(writer, value.android)
    writer.endObject()
  }
}
