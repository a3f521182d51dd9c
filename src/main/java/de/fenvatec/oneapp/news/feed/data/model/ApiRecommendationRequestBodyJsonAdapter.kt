/*
 * Reads and writes the recommendation request body. appOrigin and readArticleIds are required,
 * while pseudoId is optional with a default of null. A bit mask records whether the pseudoId key
 * appeared. When it did, fromJson calls the constructor directly; otherwise it calls the cached
 * default-argument constructor reflectively so the default applies. toJson always writes the three
 * keys in a fixed order.
 */
package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class ApiRecommendationRequestBodyJsonAdapter(moshi: Moshi) :
  JsonAdapter<ApiRecommendationRequestBody>() {
  private val options: JsonReader.Options =
    JsonReader.Options.of("appOrigin", "readArticleIds", "pseudoId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, setOf(), "appOrigin")

  /**
   * Built from a parameterized List<String> type, so each array element goes through Moshi's
   * String adapter.
   */
  private val listAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(), "readArticleIds")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(), "pseudoId")

  override fun fromJson(reader: JsonReader): ApiRecommendationRequestBody {
    var appOrigin: String? = null
    var readArticleIds: List<String>? = null
    var pseudoId: String? = null
    // -1 sets every bit. Only bit 2, matching the third parameter pseudoId, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for either required field throws here, before the object is fully
        // read.
        0 -> appOrigin = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appOrigin", "appOrigin", reader)
        1 -> readArticleIds = listAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("readArticleIds", "readArticleIds", reader)
        2 -> {
          // Clearing the bit marks pseudoId as present
          pseudoId = nullableStringAdapter.fromJson(reader)
          // An explicit JSON null still clears the bit, so the direct constructor receives null
          // rather than relying on the default.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffb is -5, which means only bit 2 was cleared, so every argument is known and no
    // reflection is needed.
    return if (mask0 == 0xfffffffb.toInt()) {
      ApiRecommendationRequestBody(
          appOrigin = appOrigin ?: throw
          Util.missingProperty("appOrigin", "appOrigin", reader),
          readArticleIds = readArticleIds ?: throw
          Util.missingProperty("readArticleIds", "readArticleIds", reader),
          pseudoId = pseudoId
      )
    } else {
      // Example: {"appOrigin":"a","readArticleIds":[]} leaves mask0 at -1. The reflective
      // constructor then gets pseudoId null with bit 2 set, and Kotlin applies the default.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ApiRecommendationRequestBody> =
          this.constructorRef ?:
          ApiRecommendationRequestBody::class.java.getDeclaredConstructor(String::class.java,
              List::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Required fields are checked again on this path, so an absent appOrigin or readArticleIds
      // throws missingProperty before the reflective call.
      localConstructor.newInstance(
          appOrigin ?: throw Util.missingProperty("appOrigin", "appOrigin", reader),
          readArticleIds ?: throw Util.missingProperty("readArticleIds", "readArticleIds", reader),
          pseudoId,
          mask0,
          null
      )
    }
  }

  /**
   * The constructor is looked up once and reused, and volatile publishes it across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApiRecommendationRequestBody>? = null

  override fun toJson(writer: JsonWriter, value_: ApiRecommendationRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("appOrigin")
    stringAdapter.toJson(writer, value_.appOrigin)
    writer.name("readArticleIds")
    listAdapter.toJson(writer, value_.readArticleIds)
    writer.name("pseudoId")
    nullableStringAdapter.toJson(writer, value_.pseudoId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiRecommendationRequestBody)"
}
