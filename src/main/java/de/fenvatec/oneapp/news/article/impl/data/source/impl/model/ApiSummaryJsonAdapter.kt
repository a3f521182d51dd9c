/*
 * Converts ApiSummary to and from a JSON object with a "type" string and a "list" array of
 * ApiText. Each element goes through the ApiText adapter that Moshi supplies for the parameterized
 * List type. While reading, a bit mask notes whether "type" was present; if not, the Kotlin
 * defaults constructor is invoked reflectively so type becomes "summary". Unknown keys are
 * skipped, and a null "type" or "list", or a missing "list", raises an error.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiText
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiSummaryJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ApiSummary>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "list")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Resolved once when the adapter is built, from the List<ApiText> type, rather than on each
     * read.
     */
    private val listAdapter: JsonAdapter<List<ApiText>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiText::class.java),
        emptySet(), "list")

    @Volatile
    private var constructorRef: Constructor<ApiSummary>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiSummary)"

    override fun fromJson(reader: JsonReader): ApiSummary {
      reader.beginObject()

      var type: String? = null
      var list: List<ApiText>? = null

      var mask0 = -1

      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            // Only "type" has a default, so it alone owns a mask bit; "list" is required and is
            // checked through its null value instead.
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return if (mask0 == 0xfffffffe.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        ApiSummary(
          type = type as String,
          list = list ?: throw Util.missingProperty("list", "list", reader)
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ApiSummary> = this.constructorRef
            ?: ApiSummary::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        localConstructor.newInstance(
          type,
          list ?: throw Util.missingProperty("list", "list", reader),
          mask0,
          null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value_: ApiSummary?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Both fields are always written, type first, so a defaulted type still appears in the
      // output.
      writer.beginObject()
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("list")
      listAdapter.toJson(writer, value_.list)
      writer.endObject()
    }
  }
