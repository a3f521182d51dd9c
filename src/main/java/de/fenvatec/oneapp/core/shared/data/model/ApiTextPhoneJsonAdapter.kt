/*
 * Converts between JSON objects with "type" and "number" and ApiTextPhone values. fromJson reads
 * both keys in any order and skips unknown ones. It requires "number". When "type" is absent, it
 * calls a reflectively found constructor with a bit mask, so type becomes "phone". toJson always
 * writes both keys, including the default type.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiTextPhoneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTextPhone>() {
  /**
   * Order fixes the indices: 0 "type", 1 "number", -1 anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "number")

  /**
   * One String adapter serves both "type" and "number".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Filled on the first object that lacks "type" and reused after that.
   */
  @Volatile
  private var constructorRef: Constructor<ApiTextPhone>? = null

  override fun fromJson(reader: JsonReader): ApiTextPhone {
    reader.beginObject()
    var type: String? = null
    var number: String? = null
    // Bit 0 is cleared once "type" was read; a set bit lets the constructor use its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // -1 AND 0xfffffffe = -2, so only bit 0, the "type" parameter, is cleared.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          number = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("number", "number",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"type":"phone","number":"1"} reaches here with mask0 -2 and calls the plain
    // constructor.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiTextPhone(
          type = type as String,
          number = number ?: throw Util.missingProperty("number", "number", reader)
      )
    }
    // Example: {"number":"1"} keeps mask0 at -1, so this constructor gets type null plus mask -1
    // and yields type "phone".
    val localConstructor: Constructor<ApiTextPhone> = this.constructorRef
        ?: ApiTextPhone::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
        type,
        number ?: throw Util.missingProperty("number", "number", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTextPhone?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("number")
    stringAdapter.toJson(writer, value.number)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiTextPhone)"
}
