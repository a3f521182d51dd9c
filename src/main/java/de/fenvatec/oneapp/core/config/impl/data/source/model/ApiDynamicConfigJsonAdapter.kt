/*
 * Converts ApiDynamicConfig to and from a JSON object, handing each of its eight members to its
 * own adapter obtained from Moshi when this adapter is built. fromJson reads keys in any order
 * into nullable locals and rejects explicit nulls for required members as it goes. After endObject
 * it rejects required members that never appeared. toJson writes all eight keys in one fixed
 * order. It uses the JSON name sourcepoint for the sourcePoint property, so written output reads
 * back through the same options.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiDynamicConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ApiDynamicConfig>() {
  /**
   * Indices 0 to 7 of these names are the cases in fromJson; the third key is sourcepoint, not the
   * Kotlin property name sourcePoint.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("minAppVersion", "navigation",
      "sourcepoint", "sso", "c1", "settings", "stores", "tracking")

  private val nullableApiMinVersionsAdapter: JsonAdapter<ApiMinVersions?> =
      moshi.adapter<ApiMinVersions?>(ApiMinVersions::class.java, emptySet(), "minAppVersion")

  /**
   * The type is built as a parameterized List of ApiNavigation, so Moshi supplies a collection
   * adapter that reads a JSON array element by element.
   */
  private val apiNavigationListAdapter: JsonAdapter<List<ApiNavigation>> =
      moshi.adapter<List<ApiNavigation>>(
      Types.newParameterizedType(MutableList::class.java, ApiNavigation::class.java), emptySet(),
          "navigation")

  private val apiSourcePointPlatformWrapperAdapter: JsonAdapter<ApiSourcePointPlatformWrapper> =
      moshi.adapter<ApiSourcePointPlatformWrapper>(ApiSourcePointPlatformWrapper::class.java,
      emptySet(), "sourcePoint")

  private val apiCredentialsAdapter: JsonAdapter<ApiCredentials> =
      moshi.adapter<ApiCredentials>(ApiCredentials::class.java, emptySet(), "sso")

  private val nullableApiPlatformCredentialsAdapter: JsonAdapter<ApiPlatformCredentials?> =
      moshi.adapter<ApiPlatformCredentials?>(ApiPlatformCredentials::class.java, emptySet(), "c1")

  private val apiSettingsAdapter: JsonAdapter<ApiSettings> =
      moshi.adapter<ApiSettings>(ApiSettings::class.java, emptySet(), "settings")

  private val apiStoresAdapter: JsonAdapter<ApiStores> =
      moshi.adapter<ApiStores>(ApiStores::class.java, emptySet(), "stores")

  private val nullableApiStaticTrackingAdapter: JsonAdapter<ApiStaticTracking?> =
      moshi.adapter<ApiStaticTracking?>(ApiStaticTracking::class.java, emptySet(), "tracking")

  override fun fromJson(reader: JsonReader): ApiDynamicConfig {
    var minAppVersion: ApiMinVersions? = null
    var navigation: List<ApiNavigation>? = null
    var sourcePoint: ApiSourcePointPlatformWrapper? = null
    var sso: ApiCredentials? = null
    var c1: ApiPlatformCredentials? = null
    var settings: ApiSettings? = null
    var stores: ApiStores? = null
    var tracking: ApiStaticTracking? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // minAppVersion, c1 and tracking are optional: an explicit null or a missing key leaves
        // them null without error.
        0 -> minAppVersion = nullableApiMinVersionsAdapter.fromJson(reader)
        1 -> navigation = apiNavigationListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("navigation", "navigation", reader)
        // Errors name both the property sourcePoint and the JSON key sourcepoint, so a message can
        // cite either.
        2 -> sourcePoint = apiSourcePointPlatformWrapperAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("sourcePoint", "sourcepoint", reader)
        3 -> sso = apiCredentialsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sso", "sso",
            reader)
        4 -> c1 = nullableApiPlatformCredentialsAdapter.fromJson(reader)
        5 -> settings = apiSettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "settings", reader)
        6 -> stores = apiStoresAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("stores", "stores", reader)
        7 -> tracking = nullableApiStaticTrackingAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required members are checked only here, after the whole object is consumed; for example, an
    // object with navigation, sourcepoint, sso and settings but no stores throws missingProperty
    // for stores.
    return ApiDynamicConfig(
        minAppVersion = minAppVersion,
        navigation = navigation ?: throw Util.missingProperty("navigation", "navigation", reader),
        sourcePoint = sourcePoint ?: throw Util.missingProperty("sourcePoint", "sourcepoint",
            reader),
        sso = sso ?: throw Util.missingProperty("sso", "sso", reader),
        c1 = c1,
        settings = settings ?: throw Util.missingProperty("settings", "settings", reader),
        stores = stores ?: throw Util.missingProperty("stores", "stores", reader),
        tracking = tracking
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiDynamicConfig?) {
    // A null top-level value is refused; callers that need to write null use the nullSafe wrapper
    // of this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("minAppVersion")
    // Whether a null minAppVersion, c1 or tracking still writes its key depends on the writer's
    // serializeNulls setting.
    nullableApiMinVersionsAdapter.toJson(writer, value.minAppVersion)
    writer.name("navigation")
    apiNavigationListAdapter.toJson(writer, value.navigation)
    writer.name("sourcepoint")
    apiSourcePointPlatformWrapperAdapter.toJson(writer, value.sourcePoint)
    writer.name("sso")
    apiCredentialsAdapter.toJson(writer, value.sso)
    writer.name("c1")
    nullableApiPlatformCredentialsAdapter.toJson(writer, value.c1)
    writer.name("settings")
    apiSettingsAdapter.toJson(writer, value.settings)
    writer.name("stores")
    apiStoresAdapter.toJson(writer, value.stores)
    writer.name("tracking")
    nullableApiStaticTrackingAdapter.toJson(writer, value.tracking)
    writer.endObject()
  }

  /**
   * The string only labels this adapter, for example in logs; the capacity is a starting size, and
   * the builder grows if needed.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("ApiDynamicConfig").append(')')
  }
}
