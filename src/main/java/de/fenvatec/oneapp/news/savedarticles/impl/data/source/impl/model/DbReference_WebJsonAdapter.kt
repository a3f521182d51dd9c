/*
 * Converts DbReference.Web to and from a JSON object with the required keys "href" and
 * "isTrusted". fromJson accepts the keys in any order, lets a repeated key overwrite the earlier
 * value, and skips unknown keys. Both values must be present and non-null. toJson writes href
 * first, then isTrusted.
 */
package de.fenvatec.oneapp.news.savedarticles.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** @suppress */
public class DbReference_WebJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DbReference.Web>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href", "isTrusted")

  private val hrefAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "href")

  private val isTrustedAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isTrusted")

  public override fun fromJson(reader: JsonReader): DbReference.Web {
    var href: String? = null
    var isTrusted: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> href = hrefAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href", "href", reader)
        // isTrusted is kept as a nullable Boolean while reading so that an absent key can be told
        // apart from false; an explicit null throws here at once.
        1 -> isTrusted = isTrustedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isTrusted",
            "isTrusted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys fail here, after the whole object has been read: for example, {"href":"x"}
    // throws missingProperty for isTrusted.
    return DbReference.Web(
        href = href ?: throw Util.missingProperty("href", "href", reader),
        isTrusted = isTrusted ?: throw Util.missingProperty("isTrusted", "isTrusted", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: DbReference.Web?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    hrefAdapter.toJson(writer, value_.href)
    writer.name("isTrusted")
    isTrustedAdapter.toJson(writer, value_.isTrusted)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DbReference.Web").append(')') }
}
