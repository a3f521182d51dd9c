/*
 * Converts ApiCredentials to and from a JSON object with the keys clientId, clientSecret,
 * loginType, loginUrl and logoutUrl. Reading walks the object once and stores each matched value
 * in a local. The data class is built only after endObject, so the key order in the input does not
 * matter. Writing emits the five keys in a fixed order. Nested values go through adapters looked
 * up once from the Moshi instance in the constructor.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import app.config2.LoginType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<ApiCredentials>() {
  /**
   * The position of each name in this list is the index selectName returns, so the list must stay
   * in step with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clientId", "clientSecret",
      "loginType", "loginUrl", "logoutUrl")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "clientId")

  private val nullableLoginTypeAdapter: JsonAdapter<LoginType?> =
      moshi.adapter<LoginType?>(LoginType::class.java, emptySet(), "loginType")

  override fun fromJson(reader: JsonReader): ApiCredentials {
    var clientId: String? = null
    var clientSecret: String? = null
    var loginType: LoginType? = null
    var loginUrl: String? = null
    var logoutUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for a required string fails at once with unexpectedNull; a repeated key
        // simply overwrites the earlier value.
        0 -> clientId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientId",
            "clientId", reader)
        1 -> clientSecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clientSecret", "clientSecret", reader)
        // loginType accepts null, so an explicit null and an absent key both end as null.
        2 -> loginType = nullableLoginTypeAdapter.fromJson(reader)
        3 -> loginUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("loginUrl",
            "loginUrl", reader)
        4 -> logoutUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("logoutUrl",
            "logoutUrl", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys that never appeared fail here with missingProperty; for example
    // {"clientId":"a","loginUrl":"u","logoutUrl":"v"} fails on clientSecret.
    return ApiCredentials(
        clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
        clientSecret = clientSecret ?: throw Util.missingProperty("clientSecret", "clientSecret",
            reader),
        loginType = loginType,
        loginUrl = loginUrl ?: throw Util.missingProperty("loginUrl", "loginUrl", reader),
        logoutUrl = logoutUrl ?: throw Util.missingProperty("logoutUrl", "logoutUrl", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiCredentials?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientId)
    writer.name("clientSecret")
    stringAdapter.toJson(writer, value.clientSecret)
    writer.name("loginType")
    nullableLoginTypeAdapter.toJson(writer, value.loginType)
    writer.name("loginUrl")
    stringAdapter.toJson(writer, value.loginUrl)
    writer.name("logoutUrl")
    stringAdapter.toJson(writer, value.logoutUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("ApiCredentials").append(')')
  }
}
