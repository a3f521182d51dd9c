/*
 * Converts ApiSubscription to and from a JSON object holding a token string and a nested
 * subscriptionInformation object. The nested object is handed to the adapter moshi supplies for
 * ApiSubscriptionInformation, so errors raised there propagate out of this fromJson.
 * subscriptionInformation must be present and non-null, while the token may be absent or null;
 * unknown keys are skipped.
 */
package de.fenvatec.oneapp.oneapp.login.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSubscriptionJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSubscription>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subscriptionToken",
      "subscriptionInformation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "subscriptionToken")

  /**
   * Typed nullable so that a JSON null for the nested object comes back as null and is caught by
   * the elvis in fromJson.
   */
  private val subscriptionInformationAdapter: JsonAdapter<ApiSubscriptionInformation?> =
      moshi.adapter(ApiSubscriptionInformation::class.java, emptySet(),
      "subscriptionInformation")

  override fun fromJson(reader: JsonReader): ApiSubscription {
    var subscriptionToken: String? = null
    var subscriptionInformation: ApiSubscriptionInformation? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subscriptionToken = stringAdapter.fromJson(reader)
        1 -> subscriptionInformation = subscriptionInformationAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("subscriptionInformation",
            "subscriptionInformation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"subscriptionToken":"t"} gets here without information and throws, while
    // {"subscriptionInformation":{"hasActiveSubscription":true}} alone succeeds with a null token.
    if (subscriptionInformation == null) {
      throw Util.missingProperty("subscriptionInformation", "subscriptionInformation", reader)
    }
    return ApiSubscription(
        subscriptionToken = subscriptionToken,
        subscriptionInformation = subscriptionInformation
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSubscription?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subscriptionToken")
    stringAdapter.toJson(writer, value.subscriptionToken)
    writer.name("subscriptionInformation")
    subscriptionInformationAdapter.toJson(writer, value.subscriptionInformation)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ApiSubscription)"
}
