/*
 * Converts ApiSourcePoint to and from a JSON object with Moshi. fromJson reads the keys in any
 * order, matches each against options by index, and passes the value to that field's sub-adapter.
 * Once the object closes, it checks that privacyManagerId, accountId and vendors were all seen;
 * propertyName may be absent or null. toJson writes the four keys back in a fixed order through
 * the same sub-adapters.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSourcePointJsonAdapter(moshi: Moshi) : JsonAdapter<ApiSourcePoint>() {

  /**
   * The when branches in fromJson depend on this index order: 0 is privacyManagerId, 1 is
   * accountId, 2 is propertyName and 3 is vendors. Reordering the strings changes which field each
   * value lands in.
   */
  private val options: Options = Options.of("privacyManagerId", "accountId", "propertyName",
      "vendors")

  private val privacyManagerIdAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "privacyManagerId")

  private val accountIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "accountId")

  private val propertyNameAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "propertyName")

  private val vendorsAdapter: JsonAdapter<ApiSourcePointVendors> =
      moshi.adapter(ApiSourcePointVendors::class.java, emptySet(), "vendors")

  override fun toString(): String = "GeneratedJsonAdapter(ApiSourcePoint)"

  override fun fromJson(reader: JsonReader): ApiSourcePoint {
    var privacyManagerId: String? = null
    var accountId: Int? = null
    var propertyName: String? = null
    var vendors: ApiSourcePointVendors? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"accountId": 7, "extra": 1, "privacyManagerId": "x", "vendors": {...}} gives
      // indexes 1, -1, 0, 3. The extra key is skipped and propertyName stays null. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> privacyManagerId = privacyManagerIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("privacyManagerId", "privacyManagerId", reader)
        1 -> accountId = accountIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accountId",
            "accountId", reader)
        2 -> propertyName = propertyNameAdapter.fromJson(reader)
        3 -> vendors = vendorsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vendors",
            "vendors", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required keys are caught only here, after endObject. An explicit JSON null for a
    // required key fails earlier, inside the loop.
    return ApiSourcePoint(
        privacyManagerId = privacyManagerId ?: throw Util.missingProperty("privacyManagerId",
            "privacyManagerId", reader),
        accountId = accountId ?: throw Util.missingProperty("accountId", "accountId", reader),
        propertyName = propertyName,
        vendors = vendors ?: throw Util.missingProperty("vendors", "vendors", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ApiSourcePoint?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("privacyManagerId")
    privacyManagerIdAdapter.toJson(writer, value.privacyManagerId)
    writer.name("accountId")
    accountIdAdapter.toJson(writer, value.accountId)
    writer.name("propertyName")
    propertyNameAdapter.toJson(writer, value.propertyName)
    writer.name("vendors")
    vendorsAdapter.toJson(writer, value.vendors)
    writer.endObject()
  }
}
