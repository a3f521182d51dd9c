/*
 * Converts ApiNavigation.Entry.TopLevel to and from a JSON object with the keys type, name,
 * tracking and reference. fromJson reads the keys in any order into locals and clears bit 0 of
 * mask0 when type is seen. With type present it calls the plain constructor. Otherwise it calls a
 * reflectively found defaults constructor, cached in constructorRef, so that type takes its
 * declared default. name is required, and tracking and reference may be null or absent. toJson
 * writes all four keys back in a fixed order.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiNavigation_Entry_TopLevelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiNavigation.Entry.TopLevel>() {
  /**
   * Key order sets the selectName indices 0 to 3; any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name",
      "tracking", "reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

  private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  /**
   * Caches the reflective constructor after the first parse that lacks type; Volatile publishes
   * the stored reference to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApiNavigation.Entry.TopLevel>? = null

  override fun fromJson(reader: JsonReader): ApiNavigation.Entry.TopLevel {
    var type: String? = null
    var name: String? = null
    var tracking: ApiTracking? = null
    var reference: ApiReference? = null
    // Bit cleared for each defaulted parameter that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // -1 AND 0xfffffffe leaves 0xfffffffe (-2), which marks type as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          tracking = nullableApiTrackingAdapter.fromJson(reader)
        }
        3 -> {
          reference = nullableApiReferenceAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only a parse that read type matches this value, so type is a non-null String in this branch.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiNavigation.Entry.TopLevel(
          type = type as String,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          tracking = tracking,
          reference = reference
      )
    } else {
      // A missing type takes the default value of the synthetic constructor.
      val localConstructor: Constructor<ApiNavigation.Entry.TopLevel> = this.constructorRef ?:
          ApiNavigation.Entry.TopLevel::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ApiTracking::class.java, ApiReference::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // With mask0 at -1, bit 0 stays set and the constructor substitutes the default for type;
      // the final null fills the marker slot. A missing name still throws missingProperty before
      // the call.
      return localConstructor.newInstance(
          type,
          name ?: throw Util.missingProperty("name", "name", reader),
          tracking,
          reference,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws rather than being written as JSON null; wrap the adapter with nullSafe()
   * to allow it.
   */
  override fun toJson(writer: JsonWriter, value: ApiNavigation.Entry.TopLevel?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("tracking")
    nullableApiTrackingAdapter.toJson(writer, value.tracking)
    writer.name("reference")
    nullableApiReferenceAdapter.toJson(writer, value.reference)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type; the capacity is only an initial size hint.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ApiNavigation.Entry.TopLevel").append(')')
      }
}
