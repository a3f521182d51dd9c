/*
 * Serializes ApiTagList as a JSON object holding a "type" string and a "tags" array of
 * ApiTextLink. fromJson walks the keys once and clears bit 0 of a mask when "type" is read. With
 * that bit cleared, the constructor runs directly. Otherwise the defaults constructor is looked up
 * reflectively, cached and invoked, so type falls back to "tagList". "tags" has no default and
 * must be present and non-null.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import de.fenvatec.oneapp.core.shared.data.model.ApiTextLink
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class ApiTagListJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ApiTagList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "tags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val listAdapter: JsonAdapter<List<ApiTextLink>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ApiTextLink::class.java), emptySet(),
        "tags")

    @Volatile
    private var constructorRef: Constructor<ApiTagList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiTagList)"

    override fun fromJson(reader: JsonReader): ApiTagList {
      reader.beginObject()

      var type: String? = null
      var tags: List<ApiTextLink>? = null

      var mask0 = -1

      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> tags = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tags", "tags", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            // skipValue discards the whole value, so an unknown key holding a nested object or
            // array is passed over entirely.
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For {"type":"x","tags":[]}, mask0 is -2, so the constructor is called directly; an empty
      // tags array is accepted as an empty list.
      return if (mask0 == 0xfffffffe.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        ApiTagList(
          type = type as String,
          tags = tags ?: throw Util.missingProperty("tags", "tags", reader)
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ApiTagList> = this.constructorRef
            ?: ApiTagList::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        localConstructor.newInstance(
          type,
          tags ?: throw Util.missingProperty("tags", "tags", reader),
          mask0,
          null
        )
      }
    }

    /**
     * Throws on a null value rather than writing JSON null; wrapping the adapter with nullSafe()
     * handles null instead.
     */
    override fun toJson(writer: JsonWriter, value_: ApiTagList?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("tags")
      listAdapter.toJson(writer, value_.tags)
      writer.endObject()
    }
  }
