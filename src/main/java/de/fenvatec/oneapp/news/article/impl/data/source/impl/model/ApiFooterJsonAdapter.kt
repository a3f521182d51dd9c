package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiFooterJsonAdapter(moshi: Moshi) : JsonAdapter<ApiFooter>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("type", "copyrightNotice",
      "copyrightInformation")
  
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")
  
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "copyrightNotice")
  
  private val linkAdapter: JsonAdapter<ApiTextLink?> = moshi.adapter(ApiTextLink::class.java,
      emptySet(), "copyrightInformation")
  
  /**
   * Cached reflective constructor, filled on the first object that lacks "type".
   */
  @Volatile
  private var constructorRef: Constructor<ApiFooter>? = null
  
  override fun toString(): String = "GeneratedJsonAdapter(ApiFooter)"
  
  override fun fromJson(reader: JsonReader): ApiFooter {
    var type: String? = null
    var copyrightNotice: String? = null
    var copyrightInformation: ApiTextLink? = null
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // 0xfffffffe.toInt() is -2, the same as clearing bit 0 of -1.
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          copyrightNotice = nullableStringAdapter.fromJson(reader)
        }
        2 -> copyrightInformation = linkAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 cleared means "type" was read, so the default value is not needed.
    return if (mask == 0xfffffffe.toInt()) {
      ApiFooter(
          type = type as String,
          copyrightNotice = copyrightNotice,
          copyrightInformation = copyrightInformation
      )
    } else {
      // Passing mask with bit 0 set tells this constructor to replace the null type with
      // ApiFooter's "paragraph" default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: ApiFooter::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, ApiTextLink::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      localConstructor.newInstance(
          type,
          copyrightNotice,
          copyrightInformation,
          mask,
          null
      )
    }
  }
  
  /**
   * Nullable values need the .nullSafe() wrapper; a direct null here throws.
   */
  override fun toJson(writer: JsonWriter, value_: ApiFooter?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("copyrightNotice")
    nullableStringAdapter.toJson(writer, value_.copyrightNotice)
    writer.name("copyrightInformation")
    linkAdapter.toJson(writer, value_.copyrightInformation)
    writer.endObject()
  }
}
