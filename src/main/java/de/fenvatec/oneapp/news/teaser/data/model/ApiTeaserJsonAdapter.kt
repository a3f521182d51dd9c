/*
 * Reads and writes ApiTeaser as JSON for Moshi, one key per property in a fixed order. Nested
 * values go through adapters fetched from Moshi at construction; one String adapter serves type,
 * size and headline, and another serves the nullable strings. fromJson collects fields into
 * locals, skips unknown keys, and checks required fields after the object ends. Because type has a
 * Kotlin default, a bit mask records whether it was read. The mask decides between the plain
 * constructor and a synthetic constructor found by reflection, which applies the default.
 */
package de.fenvatec.oneapp.news.teaser.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiBookmark
import de.fenvatec.oneapp.core.shared.data.model.ApiImage
import de.fenvatec.oneapp.core.shared.data.model.ApiReference
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor
import java.util.Date

internal class ApiTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTeaser>() {
    /**
     * The order here fixes the index that selectName returns, which the when branches in fromJson
     * rely on; inserting a name shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "reference", "size",
        "publicationDateTime", "byline", "headline", "kicker",
        "labels", "leadImage", "source", "summary", "tracking", "bookmark"
    )
    /**
     * A non-null String adapter, reused for size and headline; callers turn a JSON null from it
     * into unexpectedNull.
     */
    private val typeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    private val referenceAdapter: JsonAdapter<ApiReference> = moshi.adapter(ApiReference::class.java, emptySet(), "reference")
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "publicationDateTime")
    /**
     * Shared by byline, kicker, source and summary, each of which accepts JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "byline")
    private val labelsAdapter: JsonAdapter<ApiLabels?> = moshi.adapter(ApiLabels::class.java, emptySet(), "labels")
    private val imageAdapter: JsonAdapter<ApiImage?> = moshi.adapter(ApiImage::class.java, emptySet(), "leadImage")
    private val trackingAdapter: JsonAdapter<ApiTracking?> = moshi.adapter(ApiTracking::class.java, emptySet(), "tracking")
    private val bookmarkAdapter: JsonAdapter<ApiBookmark> = moshi.adapter(ApiBookmark::class.java, emptySet(), "bookmark")

    @Volatile
    private var constructorRef: Constructor<ApiTeaser>? = null
    override fun toString(): String = "GeneratedJsonAdapter(ApiTeaser)"

    override fun toJson(writer: JsonWriter, value: ApiTeaser?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Emits a name for every property in the same order as options; whether null values appear
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.name("reference")
        referenceAdapter.toJson(writer, value.reference)
        writer.name("size")
        typeAdapter.toJson(writer, value.size)
        writer.name("publicationDateTime")
        dateAdapter.toJson(writer, value.publicationDateTime)
        writer.name("byline")
        nullableStringAdapter.toJson(writer, value.byline)
        writer.name("headline")
        typeAdapter.toJson(writer, value.headline)
        writer.name("kicker")
        nullableStringAdapter.toJson(writer, value.kicker)
        writer.name("labels")
        labelsAdapter.toJson(writer, value.labels)
        writer.name("leadImage")
        imageAdapter.toJson(writer, value.leadImage)
        writer.name("source")
        nullableStringAdapter.toJson(writer, value.source)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name("tracking")
        trackingAdapter.toJson(writer, value.tracking)
        writer.name("bookmark")
        bookmarkAdapter.toJson(writer, value.bookmark)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ApiTeaser {
        // Bit 0 stays set while "type" is absent, so its default value must be applied.
        var mask = -1
        // Each field starts as null, so a missing required key can be detected after the loop.
        var type: String? = null
        var reference: ApiReference? = null
        var size: String? = null

        var publicationDateTime: Date? = null
        var byline: String? = null

        var headline: String? = null
        var kicker: String? = null
        var labels: ApiLabels? = null
        var leadImage: ApiImage? = null
        var source: String? = null
        var summary: String? = null
        var tracking: ApiTracking? = null
        var bookmark: ApiBookmark? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clears bit 0: -1 and 1.inv() is ...11111110, that is -2, the value checked
                    // after the loop.
                    mask = mask and 1.inv()
                }
                // A required key carrying JSON null fails immediately; only an absent key is
                // reported later as missingProperty.
                1 -> reference = referenceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reference", "reference", reader)
                2 -> size = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size", reader)
                // A JSON null here gives a null date rather than an error.
                3 -> publicationDateTime = dateAdapter.fromJson(reader)
                4 -> byline = nullableStringAdapter.fromJson(reader)
                5 -> headline = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline", reader)
                6 -> kicker = nullableStringAdapter.fromJson(reader)
                7 -> labels = labelsAdapter.fromJson(reader)
                8 -> leadImage = imageAdapter.fromJson(reader)
                9 -> source = nullableStringAdapter.fromJson(reader)
                10 -> summary = nullableStringAdapter.fromJson(reader)
                11 -> tracking = trackingAdapter.fromJson(reader)
                12 -> bookmark = bookmarkAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookmark", "bookmark", reader)
                -1 -> {
                    // Unknown keys are consumed together with their value, so the reader stays
                    // aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject must follow the loop so the reader moves past the closing brace before the
        // result is built.
        reader.endObject()

        // -2 means only bit 0 was cleared, so type was read; the cast below cannot fail and the
        // normal constructor is used.
        return if (mask == -2) {
            ApiTeaser(
                type = type as String,
                reference = reference ?: throw Util.missingProperty("reference", "reference", reader),
                size = size ?: throw Util.missingProperty("size", "size", reader),
                publicationDateTime = publicationDateTime,
                byline = byline,
                headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
                kicker = kicker,
                labels = labels,
                leadImage = leadImage,
                source = source,
                summary = summary,
                tracking = tracking,
                bookmark = bookmark ?: throw Util.missingProperty("bookmark", "bookmark", reader)
            )
        } else {
            // The synthetic default constructor fills in the missing "type".
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: with(ApiTeaser::class.java) {
                // The parameter list matches Kotlin's synthetic default constructor: the thirteen
                // properties, then an Int mask and a marker type. Any change to ApiTeaser's
                // properties must be mirrored here, or the lookup fails.
                getDeclaredConstructor(
                    String::class.java,
                    ApiReference::class.java,
                    String::class.java,
                    Date::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    ApiLabels::class.java,
                    ApiImage::class.java,
                    String::class.java,
                    String::class.java,
                    ApiTracking::class.java,
                    ApiBookmark::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this@ApiTeaserJsonAdapter.constructorRef = it }
            }
            // type is null here and is ignored, because mask is still -1 with bit 0 set, which
            // makes the constructor use "teaser". The trailing null fills the marker slot, and
            // required fields are still checked before the call.
            localConstructor.newInstance(
                type,
                reference ?: throw Util.missingProperty("reference", "reference", reader),
                size ?: throw Util.missingProperty("size", "size", reader),
                publicationDateTime,
                byline,
                headline ?: throw Util.missingProperty("headline", "headline", reader),
                kicker,
                labels,
                leadImage,
                source,
                summary,
                tracking,
                bookmark ?: throw Util.missingProperty("bookmark", "bookmark", reader),
                mask,
                null
            )
        }
    }
}
