/*
 * Converts ApiSourcePointVendors to and from JSON with five vendor keys. fromJson reads each key
 * that is present through a vendor adapter from Moshi and requires only adjust. The keys firebase,
 * googleAnalytics, agof and ivw stay null when they are absent or given as JSON null. toJson
 * writes all five keys in a fixed order.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSourcePointVendorsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSourcePointVendors>()
{

  private val options: Options = Options.of("firebase", "adjust", "googleAnalytics", "agof", "ivw")

  /**
   * Besides firebase, this adapter also reads and writes googleAnalytics, agof and ivw. No null
   * check follows it, which is how those four stay optional.
   */
  private val firebaseAdapter: JsonAdapter<ApiSourcePointVendor?> =
      moshi.adapter(ApiSourcePointVendor::class.java, emptySet(), "firebase")

  /**
   * Used only for adjust, where a null result fails with unexpectedNull.
   */
  private val adjustAdapter: JsonAdapter<ApiSourcePointVendor> =
      moshi.adapter(ApiSourcePointVendor::class.java, emptySet(), "adjust")

  override fun toString(): String = "GeneratedJsonAdapter(ApiSourcePointVendors)"

  override fun fromJson(reader: JsonReader): ApiSourcePointVendors {
    var firebase: ApiSourcePointVendor? = null
    var adjust: ApiSourcePointVendor? = null
    var googleAnalytics: ApiSourcePointVendor? = null
    var agof: ApiSourcePointVendor? = null
    var ivw: ApiSourcePointVendor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firebase = firebaseAdapter.fromJson(reader)
        1 -> adjust = adjustAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adjust", "adjust",
            reader)
        2 -> googleAnalytics = firebaseAdapter.fromJson(reader)
        3 -> agof = firebaseAdapter.fromJson(reader)
        4 -> ivw = firebaseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"adjust": {...}, "ivw": null} builds a value with adjust set and the other four
    // null. {"firebase": {...}} on its own fails here, because adjust was never seen.
    return ApiSourcePointVendors(
        firebase = firebase,
        adjust = adjust ?: throw Util.missingProperty("adjust", "adjust", reader),
        googleAnalytics = googleAnalytics,
        agof = agof,
        ivw = ivw
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSourcePointVendors?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null optional vendors are still passed to firebaseAdapter. Whether their keys appear in the
    // output depends on how the writer handles nulls.
    writer.beginObject()
    writer.name("firebase")
    firebaseAdapter.toJson(writer, value.firebase)
    writer.name("adjust")
    adjustAdapter.toJson(writer, value.adjust)
    writer.name("googleAnalytics")
    firebaseAdapter.toJson(writer, value.googleAnalytics)
    writer.name("agof")
    firebaseAdapter.toJson(writer, value.agof)
    writer.name("ivw")
    firebaseAdapter.toJson(writer, value.ivw)
    writer.endObject()
  }
}
