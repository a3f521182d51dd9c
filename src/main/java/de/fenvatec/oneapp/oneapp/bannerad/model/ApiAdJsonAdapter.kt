/*
 * Reads and writes ApiAd as a JSON object with Moshi, handing each field to an adapter that the
 * Moshi instance supplies at construction. fromJson uses a bit mask to track whether the defaulted
 * type field was seen. When it was, fromJson calls the primary constructor; when it was not, it
 * uses the Kotlin defaults constructor so type gets its default of bannerAd. toJson writes all
 * five fields in a fixed order.
 */
package de.fenvatec.oneapp.oneapp.bannerad.model

import app.viewstate.ViewState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiAdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiAd>() {
  public override fun toString(): String = "GeneratedJsonAdapter(ApiAd)"

  /**
   * fromJson matches names by index, 0 for type through 4 for targeting, so reordering this list
   * changes which branch handles each name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "adUnitIds", "sizes",
      "preload", "targeting")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val adUnitIdsAdapter: JsonAdapter<ApiAdUnitIds> = moshi.adapter(ApiAdUnitIds::class.java,
      emptySet(), "adUnitIds")

  private val sizesAdapter: JsonAdapter<List<ApiAdSize>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      ApiAdSize::class.java), emptySet(), "sizes")

  private val preloadAdapter: JsonAdapter<ViewState> = moshi.adapter(ViewState::class.java,
      emptySet(), "preload")

  private val targetingAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "targeting")

  @Volatile
  private var constructorRef: Constructor<ApiAd>? = null

  override fun fromJson(reader: JsonReader): ApiAd {
    // All bits set means every defaulted parameter is missing, with bit 0 standing for type;
    // reading type clears that bit, turning -1 into -2.
    var mask = -1
    var type: String? = null
    var adUnitIds: ApiAdUnitIds? = null
    var sizes: List<ApiAdSize>? = null
    var preload: ViewState? = null
    var targeting: Map<String, Any>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // "type" has a default value; clear its bit to mark it as present.
          mask = mask and 0x1.inv()
        }
        1 -> adUnitIds = adUnitIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adUnitIds",
            "adUnitIds", reader)
        2 -> sizes = sizesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sizes", "sizes",
            reader)
        3 -> preload = preloadAdapter.fromJson(reader) ?: throw Util.unexpectedNull("preload",
            "preload", reader)
        4 -> targeting = targetingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("targeting",
            "targeting", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    if (mask == -2) {
      return ApiAd(
        type = type as String,
        adUnitIds = adUnitIds ?: throw Util.missingProperty("adUnitIds", "adUnitIds", reader),
        sizes = sizes ?: throw Util.missingProperty("sizes", "sizes", reader),
        preload = preload ?: throw Util.missingProperty("preload", "preload", reader),
        targeting = targeting ?: throw Util.missingProperty("targeting", "targeting", reader)
      )
    } else {
      // type is still null here, so the constructor taking the extra mask int and a null marker is
      // called, and set bit 0 tells it to use the default for type.
      val localConstructor: Constructor<ApiAd> = this.constructorRef ?: ApiAd::class.java.getDeclaredConstructor(String::class.java, ApiAdUnitIds::class.java, List::class.java, ViewState::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          type,
          adUnitIds ?: throw Util.missingProperty("adUnitIds", "adUnitIds", reader),
          sizes ?: throw Util.missingProperty("sizes", "sizes", reader),
          preload ?: throw Util.missingProperty("preload", "preload", reader),
          targeting ?: throw Util.missingProperty("targeting", "targeting", reader),
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: ApiAd?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("adUnitIds")
    adUnitIdsAdapter.toJson(writer, value.adUnitIds)
    writer.name("sizes")
    sizesAdapter.toJson(writer, value.sizes)
    writer.name("preload")
    preloadAdapter.toJson(writer, value.preload)
    writer.name("targeting")
    targetingAdapter.toJson(writer, value.targeting)
    writer.endObject()
  }
}
