/*
 * Converts ApiSettings to and from a JSON object with six keys, each holding an ApiReference or,
 * for contact, an ApiReference.MailTo. fromJson reads the keys in any order into nullable locals
 * and skips unknown ones. After the object closes it checks that every required key arrived, then
 * calls the constructor directly, since no field has a default. toJson writes the six keys in
 * declaration order. Only appRating accepts null or absence.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiSettingsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiSettings>() {
  /**
   * Index order: 0 legal, 1 help, 2 privacy, 3 appRating, 4 accountDeletion, 5 contact.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("legal", "help",
      "privacy", "appRating", "accountDeletion", "contact")

  /**
   * Shared by legal, help, privacy and accountDeletion; each call site turns a null result into an
   * unexpectedNull error.
   */
  private val apiReferenceAdapter: JsonAdapter<ApiReference> =
      moshi.adapter(ApiReference::class.java, emptySet(), "legal")

  /**
   * Same element type as the adapter above but used only for appRating, where null is kept.
   */
  private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
      moshi.adapter(ApiReference::class.java, emptySet(), "appRating")

  /**
   * Looked up for ApiReference.MailTo directly, so contact is decoded by Moshi's adapter for that
   * nested type rather than the one for ApiReference.
   */
  private val mailToAdapter: JsonAdapter<ApiReference.MailTo> =
      moshi.adapter(ApiReference.MailTo::class.java, emptySet(), "contact")

  override fun fromJson(reader: JsonReader): ApiSettings {
    var legal: ApiReference? = null
    var help: ApiReference? = null
    var privacy: ApiReference? = null
    var appRating: ApiReference? = null
    var accountDeletion: ApiReference? = null
    var contact: ApiReference.MailTo? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          legal = apiReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("legal",
              "legal", reader)
        }
        1 -> {
          help = apiReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("help", "help",
              reader)
        }
        2 -> {
          privacy = apiReferenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacy",
              "privacy", reader)
        }
        3 -> {
          // A JSON null and an absent key both leave appRating null.
          appRating = nullableApiReferenceAdapter.fromJson(reader)
        }
        4 -> {
          accountDeletion = apiReferenceAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("accountDeletion", "accountDeletion", reader)
        }
        5 -> {
          contact = mailToAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
              "contact", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required keys are checked only after endObject, in argument order, so the first one missing
    // wins: an object lacking both help and contact reports help.
    return ApiSettings(
        legal = legal ?: throw Util.missingProperty("legal", "legal", reader),
        help = help ?: throw Util.missingProperty("help", "help", reader),
        privacy = privacy ?: throw Util.missingProperty("privacy", "privacy", reader),
        appRating = appRating,
        accountDeletion = accountDeletion ?: throw Util.missingProperty("accountDeletion",
            "accountDeletion", reader),
        contact = contact ?: throw Util.missingProperty("contact", "contact", reader)
    )
  }

  /**
   * Null input throws; nullSafe() is required to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ApiSettings?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("legal")
    apiReferenceAdapter.toJson(writer, value.legal)
    writer.name("help")
    apiReferenceAdapter.toJson(writer, value.help)
    writer.name("privacy")
    apiReferenceAdapter.toJson(writer, value.privacy)
    writer.name("appRating")
    nullableApiReferenceAdapter.toJson(writer, value.appRating)
    writer.name("accountDeletion")
    apiReferenceAdapter.toJson(writer, value.accountDeletion)
    writer.name("contact")
    mailToAdapter.toJson(writer, value.contact)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming ApiSettings; the capacity is only a size hint.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ApiSettings").append(')') }
}
