/*
 * Converts between JSON objects with the keys "type", "text" and "marks" and ApiTextInline values.
 * fromJson reads the keys in any order and skips unknown ones. If "type" was present, it then
 * calls the plain constructor. If "type" was absent, it calls a reflectively found constructor
 * that takes a bit mask, so "type" takes its default. toJson writes the three keys back in that
 * fixed order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import api.fallback.FallbackProvider
import java.lang.reflect.Constructor

internal class ApiTextInlineJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiTextInline>() {
  /**
   * selectName returns the index into this list (0 "type", 1 "text", 2 "marks"), or -1 for any
   * other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "text",
      "marks")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val listAdapter: JsonAdapter<List<FallbackProvider?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
      emptySet(), "marks")

  /**
   * Holds the mask-taking constructor after its first lookup, so reflection runs only while this
   * is still null.
   */
  @Volatile
  private var constructorRef: Constructor<ApiTextInline>? = null

  override fun fromJson(reader: JsonReader): ApiTextInline {
    reader.beginObject()
    var type: String? = null
    var text: String? = null
    var marks: List<FallbackProvider?>? = null
    // Bit 0 is cleared once "type" was read; a set bit lets the constructor use its default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // -1 AND 0xfffffffe gives -2, clearing bit 0 only; a repeated "type" leaves -2 and the
          // last value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
              reader)
        }
        // "marks" may be missing or null and then stays null, whereas an explicit null "text"
        // throws.
        2 -> marks = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 is -2 only if "type" was read, so type is non-null here and the cast holds.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiTextInline(
          type = type as String,
          text = text ?: throw Util.missingProperty("text", "text", reader),
          marks = marks
      )
    }
    // Reached with mask0 still -1: type is passed as null and the set bit makes the constructor
    // use its default, while "text" is still required.
    val localConstructor: Constructor<ApiTextInline> = this.constructorRef
        ?: ApiTextInline::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        type,
        text ?: throw Util.missingProperty("text", "text", reader),
        marks,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiTextInline?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("marks")
    listAdapter.toJson(writer, value.marks)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiTextInline)"
}
