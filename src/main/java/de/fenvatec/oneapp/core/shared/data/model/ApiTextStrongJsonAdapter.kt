/*
 * Converts between JSON objects with a single "type" key and ApiTextStrong values. fromJson reads
 * "type" if present and skips every other name. If "type" is missing, it calls a cached reflective
 * constructor with a bit mask so the default "strong" applies. toJson writes only "type".
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiTextStrongJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTextStrong>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Stays null until an object without "type" is read.
   */
  @Volatile
  private var constructorRef: Constructor<ApiTextStrong>? = null

  override fun fromJson(reader: JsonReader): ApiTextStrong {
    reader.beginObject()
    var type: String? = null
    // Bit 0 is cleared once "type" was read; a set bit lets the constructor use its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Clears bit 0: mask0 goes from -1 to -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when "type" was read, so the cast cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiTextStrong(
          type = type as String
      )
    }
    // Example: {} leaves type null and mask0 -1; the constructor sees bit 0 set and uses "strong".
    val localConstructor: Constructor<ApiTextStrong> = this.constructorRef
        ?: ApiTextStrong::class.java.getDeclaredConstructor(String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The final null fills the marker parameter that the mask-taking constructor requires.
    return localConstructor.newInstance(
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTextStrong?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiTextStrong)"
}
