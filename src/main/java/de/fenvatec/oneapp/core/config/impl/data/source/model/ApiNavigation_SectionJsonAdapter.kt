/*
 * Converts ApiNavigation.Section to and from a JSON object with the keys type, name and elements,
 * where elements is a list read and written through Moshi's adapter for ApiNavigation. fromJson
 * takes the keys in any order, clears bit 0 of mask0 when type appears, and after closing the
 * object picks the plain constructor or, with type absent, a reflective defaults constructor
 * cached in constructorRef. name and elements must be present and non-null. toJson writes the
 * three keys in a fixed order.
 */
package de.fenvatec.oneapp.core.config.impl.data.source.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiNavigation_SectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ApiNavigation.Section>() {
  /**
   * selectName returns 0, 1 or 2 by this order and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "name",
      "elements")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  /**
   * The element type is ApiNavigation itself, so a section can contain further navigation items,
   * each decoded by whatever adapter Moshi holds for that type.
   */
  private val listOfApiNavigationAdapter: JsonAdapter<List<ApiNavigation?>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ApiNavigation::class.java),
      emptySet(), "elements")

  /**
   * Filled on the first parse without type and reused afterwards; Volatile makes the write visible
   * to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ApiNavigation.Section>? = null

  override fun fromJson(reader: JsonReader): ApiNavigation.Section {
    var type: String? = null
    var name: String? = null
    var elements: List<ApiNavigation?>? = null
    // Bit cleared for each defaulted parameter that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Turns -1 into 0xfffffffe (-2), the value the branch below checks for.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        2 -> {
          // A JSON null list throws here, whereas an absent key throws missingProperty only after
          // the object ends.
          elements = listOfApiNavigationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("elements",
              "elements", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only if type was read, which guarantees the cast to String succeeds.
    if (mask0 == 0xfffffffe.toInt()) {
      return ApiNavigation.Section(
          type = type as String,
          name = name ?: throw Util.missingProperty("name", "name", reader),
          elements = elements ?: throw Util.missingProperty("elements", "elements", reader)
      )
    } else {
      // A missing type takes the default value of the synthetic constructor.
      val localConstructor: Constructor<ApiNavigation.Section> = this.constructorRef ?:
          ApiNavigation.Section::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask, still -1, leaves bit 0 set, so type receives its declared default; null fills
      // the marker parameter.
      return localConstructor.newInstance(
          type,
          name ?: throw Util.missingProperty("name", "name", reader),
          elements ?: throw Util.missingProperty("elements", "elements", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Rejects a null value; nullSafe() is the way to write JSON null.
   */
  override fun toJson(writer: JsonWriter, value: ApiNavigation.Section?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("elements")
    listOfApiNavigationAdapter.toJson(writer, value.elements)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ApiNavigation.Section").append(')') }
}
