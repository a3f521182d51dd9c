/*
 * Converts ApiNavigation.Entry.SubSection to and from a JSON object with the keys type, name,
 * tracking, reference and elements, handing each value to an adapter fetched from the Moshi
 * instance at construction. fromJson gathers fields into locals in any key order and records in
 * mask0 whether type appeared. It then builds the object through the plain constructor, or, when
 * type is absent, through a Kotlin defaults constructor found by reflection and kept in
 * constructorRef. toJson writes all five keys back in a fixed order. Explicit nulls are rejected
 * for type, name and elements but accepted for tracking and reference.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiNavigation_Entry_SubSectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiNavigation.Entry.SubSection>() {
  /**
   * The order of these keys fixes what selectName returns: 0 for type through 4 for elements, and
   * -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name",
      "tracking", "reference", "elements")

  /**
   * One adapter serves both type and name; the "type" argument is only the label passed to the
   * lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
      moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")

  private val nullableApiReferenceAdapter: JsonAdapter<ApiReference?> =
      moshi.adapter(ApiReference::class.java, emptySet(), "reference")

  private val listOfApiNavigationAdapter: JsonAdapter<List<ApiNavigation?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiNavigation::class.java),
      emptySet(), "elements")

  /**
   * Holds the defaults constructor after its first lookup so later parses skip reflection;
   * Volatile makes the stored reference visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApiNavigation.Entry.SubSection>? = null

  override fun fromJson(reader: JsonReader): ApiNavigation.Entry.SubSection {
    var type: String? = null
    var name: String? = null
    var tracking: ApiTracking? = null
    var reference: ApiReference? = null
    var elements: List<ApiNavigation?>? = null
    // Bit cleared for each defaulted parameter that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Clearing bit 0 records that type was present: -1 (0xffffffff) AND 0xfffffffe gives
          // 0xfffffffe, i.e. -2.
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
        4 -> {
          elements = listOfApiNavigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements",
              "elements", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, nested objects and arrays included, so an unknown
          // key never leaves the reader mid-value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask equals this only when type was read, and a JSON null type has already thrown, so
    // the cast to String below cannot fail.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiNavigation.Entry.SubSection(
          type = type as String,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          tracking = tracking,
          reference = reference,
          elements = elements ?: throw Util.missingProperty("elements", "elements", reader)
      )
    } else {
      // A missing type takes the default value of the synthetic constructor.
      val localConstructor: Constructor<ApiNavigation.Entry.SubSection> = this.constructorRef ?:
          ApiNavigation.Entry.SubSection::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, ApiTracking::class.java, ApiReference::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The mask0 argument tells the defaults constructor which parameters to replace with their
      // declared defaults: it is still -1 here, so bit 0 is set and type takes its default while
      // the others are used as passed. The trailing null fills the marker parameter. name and
      // elements still throw missingProperty when absent.
      return localConstructor.newInstance(
          type,
          name ?: throw Util.missingProperty("name", "name", reader),
          tracking,
          reference,
          elements ?: throw Util.missingProperty("elements", "elements", reader),
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws instead of writing JSON null; callers that need null support wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: ApiNavigation.Entry.SubSection?) {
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
    writer.name("elements")
    listOfApiNavigationAdapter.toJson(writer, value.elements)
    writer.endObject()
  }

  /**
   * The capacity of 52 equals the 21 + 30 + 1 characters appended.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ApiNavigation.Entry.SubSection")
      append(')') }
}
