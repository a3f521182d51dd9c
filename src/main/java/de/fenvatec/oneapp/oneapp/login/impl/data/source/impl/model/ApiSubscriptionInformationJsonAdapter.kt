/*
 * Converts ApiSubscriptionInformation to and from a JSON object with five keys. fromJson walks the
 * object once, sends each key by its index in options to one of three delegate adapters, and skips
 * unknown keys. Only hasActiveSubscription is enforced: a JSON null or a missing key both throw,
 * while the other four fields stay null when absent. toJson writes the keys in the same order as
 * options.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiSubscriptionInformationJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSubscriptionInformation>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "userEmail",
      "lastSubscription", "hasActiveSubscription", "activeSubscriptions")

  /**
   * Shared by userId, userEmail and lastSubscription.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "hasActiveSubscription")

  private val activeSubscriptionsAdapter: JsonAdapter<List<ApiActiveSubscription>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiActiveSubscription::class.java),
      emptySet(), "activeSubscriptions")

  override fun fromJson(reader: JsonReader): ApiSubscriptionInformation {
    var userId: String? = null
    var userEmail: String? = null
    var lastSubscription: String? = null
    // Boxed so that null can mean the key was never seen; this is checked after the loop.
    var hasActiveSubscription: Boolean? = null
    var activeSubscriptions: List<ApiActiveSubscription>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Branch numbers are positions in options, so reordering the names there means renumbering
      // these branches.
      when (reader.selectName(options)) {
        0 -> userId = stringAdapter.fromJson(reader)
        1 -> userEmail = stringAdapter.fromJson(reader)
        2 -> lastSubscription = stringAdapter.fromJson(reader)
        // An explicit JSON null for the flag throws at once instead of waiting for the missing-key
        // check.
        3 -> hasActiveSubscription = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("hasActiveSubscription", "hasActiveSubscription", reader)
        4 -> activeSubscriptions = activeSubscriptionsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"userId":"u1"} reaches here with the flag still null and fails as a missing
    // property, while activeSubscriptions simply stays null.
    if (hasActiveSubscription == null) {
      throw Util.missingProperty("hasActiveSubscription", "hasActiveSubscription", reader)
    }
    return ApiSubscriptionInformation(
        userId = userId,
        userEmail = userEmail,
        lastSubscription = lastSubscription,
        hasActiveSubscription = hasActiveSubscription,
        activeSubscriptions = activeSubscriptions
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSubscriptionInformation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("userEmail")
    stringAdapter.toJson(writer, value.userEmail)
    writer.name("lastSubscription")
    stringAdapter.toJson(writer, value.lastSubscription)
    writer.name("hasActiveSubscription")
    booleanAdapter.toJson(writer, value.hasActiveSubscription)
    writer.name("activeSubscriptions")
    activeSubscriptionsAdapter.toJson(writer, value.activeSubscriptions)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiSubscriptionInformation)"
}
