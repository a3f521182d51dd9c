/*
 * Converts ApiBookmark to and from JSON with Moshi, reusing one String adapter for type and
 * headline and one nullable String adapter for kicker and byline. fromJson reads each known name
 * into a nullable local, skips unknown names, and records in mask0 whether the defaulted type was
 * present. That mask decides after endObject between the plain constructor and a reflective
 * default-argument constructor. toJson writes all seven names in a fixed order.
 */
package de.fenvatec.oneapp.core.shared.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ApiBookmarkJsonAdapter(moshi: Moshi) : JsonAdapter<ApiBookmark>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "reference", "tracking",
      "kicker", "headline", "leadImage", "byline")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val referenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(ApiReference::class.java,
      emptySet(), "reference")

  private val trackingAdapter: JsonAdapter<ApiTracking> = moshi.adapter(ApiTracking::class.java,
      emptySet(), "tracking")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "kicker")

  private val imageAdapter: JsonAdapter<ApiImage?> = moshi.adapter(ApiImage::class.java,
      emptySet(), "leadImage")

  /**
   * Looked up only when a defaulted parameter is missing, then reused; being volatile, the cached
   * value is seen by other threads, and threads racing on the first lookup each store an equal
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<ApiBookmark>? = null

  override fun toString(): String = "GeneratedJsonAdapter(ApiBookmark)"

  override fun fromJson(reader: JsonReader): ApiBookmark {
    var type: String? = null
    var reference: ApiReference? = null
    var tracking: ApiTracking? = null
    var kicker: String? = null
    var headline: String? = null
    var leadImage: ApiImage? = null
    var byline: String? = null
    // One bit per constructor parameter, with a set bit meaning "use the default"; all bits start
    // set, and only bit 0, for type, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
          // Clearing bit 0 marks type as supplied, e.g. -1 and 0xfffffffe gives 0xfffffffe, which
          // is -2.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> reference = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference",
            "reference", reader)
        // Tracking, kicker, leadImage and byline accept JSON null and stay null when absent.
        2 -> tracking = trackingAdapter.fromJson(reader)
        3 -> kicker = nullableStringAdapter.fromJson(reader)
        4 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline",
            "headline", reader)
        5 -> leadImage = imageAdapter.fromJson(reader)
        6 -> byline = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal to -2 only when type was read, so type is non-null and the cast holds.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ApiBookmark(
          type = type as String,
          reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
          tracking = tracking,
          kicker = kicker,
          headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
          leadImage = leadImage,
          byline = byline
      )
    } else {
      // The signature lists the seven properties, then the Int mask and Moshi's marker type,
      // matching Kotlin's synthetic constructor for default arguments.
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?: 
          ApiBookmark::class.java.getDeclaredConstructor(String::class.java, ApiReference::class.java, ApiTracking::class.java, String::class.java, String::class.java, ApiImage::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // type goes in as null with bit 0 still set, so the constructor substitutes
      // "articleBookmark"; the trailing null fills the marker slot.
      return localConstructor.newInstance(type, reference ?: throw
          Util.missingProperty("reference", "reference", reader), tracking, kicker, headline ?:
          throw Util.missingProperty("headline", "headline", reader), leadImage, byline, mask0, null)
    }
  }

  /**
   * Whether null kicker, tracking, leadImage or byline values appear in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: ApiBookmark?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("reference")
    referenceAdapter.toJson(writer, value.reference)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value.tracking)
    writer.name("kicker")
    nullableStringAdapter.toJson(writer, value.kicker)
    writer.name("headline")
    stringAdapter.toJson(writer, value.headline)
    writer.name("leadImage")
    imageAdapter.toJson(writer, value.leadImage)
    writer.name("byline")
    nullableStringAdapter.toJson(writer, value.byline)
    writer.endObject()
  }
}
