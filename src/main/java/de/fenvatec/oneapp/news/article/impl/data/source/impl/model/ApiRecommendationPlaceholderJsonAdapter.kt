/*
 * Reads and writes ApiRecommendationPlaceholder as a JSON object with "type" and
 * "currentArticleId" string fields, both going through one shared String adapter. While reading,
 * fromJson records in a bit mask whether "type" appeared. If it did, the constructor is called
 * directly; if not, the Kotlin defaults constructor is called reflectively so the class's own
 * default for type applies. The reflected constructor is looked up once and cached for later
 * calls.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApiRecommendationPlaceholderJsonAdapter(
    moshi: Moshi,
  ) : JsonAdapter<ApiRecommendationPlaceholder>() {
    /**
     * selectName returns index 0 or 1 for these names, matching the when branches below, and -1
     * for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "currentArticleId")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Volatile so other threads see the cached constructor; two threads racing here only repeat
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiRecommendationPlaceholder>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ApiRecommendationPlaceholder)"

    override fun fromJson(reader: JsonReader): ApiRecommendationPlaceholder {
      reader.beginObject()

      var type: String? = null
      var currentArticleId: String? = null

      // Every bit starts set, meaning "use the default"; reading "type" clears bit 0, so -1
      // becomes -2 (0xfffffffe).
      var mask0 = -1

      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          // A null value throws here, while an absent key is only caught after the loop; a
          // repeated key overwrites the earlier value.
          1 -> currentArticleId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentArticleId", "currentArticleId", reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // For {"currentArticleId":"a1"}, mask0 stays -1, so the else branch passes type as null with
      // mask -1 and the defaults constructor fills in type.
      return if (mask0 == 0xfffffffe.toInt()) {
        // All parameters with defaults are set, invoke the constructor directly
        ApiRecommendationPlaceholder(
          type = type as String,
          currentArticleId = currentArticleId ?: throw Util.missingProperty("currentArticleId", "currentArticleId", reader)
        )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ApiRecommendationPlaceholder> = this.constructorRef ?:
            ApiRecommendationPlaceholder::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        localConstructor.newInstance(
          type,
          currentArticleId ?: throw Util.missingProperty("currentArticleId", "currentArticleId", reader),
          mask0,
          null
        )
      }
    }

    override fun toJson(writer: JsonWriter, value_: ApiRecommendationPlaceholder?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("type")
      stringAdapter.toJson(writer, value_.type)
      writer.name("currentArticleId")
      stringAdapter.toJson(writer, value_.currentArticleId)
      writer.endObject()
    }
  }
