/*
 * Converts between JSON objects with "type" and "content" and ApiText values. fromJson collects
 * both keys in any order, skips unknown names and requires "content". "type" may be absent. In
 * that case a constructor taking a bit mask is found by reflection and cached, so ApiText fills
 * "type" from its default. toJson writes "type" then "content".
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiTextJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiText>() {
  /**
   * Index order matters: selectName yields 0 for "type", 1 for "content" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type",
      "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * Each list element goes through the adapter Moshi holds for ApiTextInline; elements may be
   * null.
   */
  private val listAdapter: JsonAdapter<List<ApiTextInline?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiTextInline::class.java),
      emptySet(), "content")

  @Volatile
  private var constructorRef: Constructor<ApiText>? = null

  override fun fromJson(reader: JsonReader): ApiText {
    reader.beginObject()
    var type: String? = null
    var content: List<ApiTextInline?>? = null
    // Bit 0 is cleared once "type" was read; a set bit lets the constructor use its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit null list throws here, and a missing key throws after the loop, so content
          // is never null in the result.
          content = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"type":"x","content":[]} leaves mask0 at -2 and takes this branch; {"content":[]}
    // leaves -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiText(
          type = type as String,
          content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    }
    val localConstructor: Constructor<ApiText> = this.constructorRef
        ?: ApiText::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The trailing null fills the marker parameter; mask0 = -1 tells the constructor to replace
    // the null type with its default.
    return localConstructor.newInstance(
        type,
        content ?: throw Util.missingProperty("content", "content", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiText?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("content")
    listAdapter.toJson(writer, value.content)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiText)"
}
