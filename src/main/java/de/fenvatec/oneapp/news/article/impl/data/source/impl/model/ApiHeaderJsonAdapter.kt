/*
 * Converts between ApiHeader and JSON objects with the keys "type" and "content". "type" is
 * optional: when absent, the reflective default-argument constructor applies the "header" default.
 * "content" is required: a JSON null or a missing key makes fromJson throw. Unknown keys are
 * skipped, and toJson writes both keys.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiHeaderJsonAdapter(moshi: Moshi) : JsonAdapter<ApiHeader>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("type", "content")
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")
  
  /**
   * Element decoding is delegated to whatever adapter the Moshi instance resolves for
   * FallbackProvider.
   */
  private val contentAdapter: JsonAdapter<List<FallbackProvider?>> = moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
      emptySet(), "content")
  
  @Volatile
  private var constructorRef: Constructor<ApiHeader>? = null
  
  override fun toString(): String = "GeneratedJsonAdapter(ApiHeader)"
  
  override fun fromJson(reader: JsonReader): ApiHeader {
    var type: String? = null
    var content: List<FallbackProvider?>? = null
    // Bit 0 tracks "type" only; content has no default and is checked separately.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          // JSON null for "content" fails at once; an absent key fails after the loop with
          // missingProperty.
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
              "content", reader)
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 cleared means "type" was read, so the default value is not needed.
    return if (mask == 0xfffffffe.toInt()) {
      ApiHeader(
          type = type as String,
          content = content ?: throw Util.missingProperty("content", "content", reader)
      )
    } else {
      // The reflective path still requires content, so a missing "content" throws on both paths.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ApiHeader::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          type,
          content ?: throw Util.missingProperty("content", "content", reader),
          mask,
          null
      )
    }
  }
  
  override fun toJson(writer: JsonWriter, value_: ApiHeader?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
