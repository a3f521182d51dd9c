/*
 * Reads and writes ApiTopicPage as a JSON object with the keys type, title, content and tracking,
 * handing each value to an adapter looked up once from the Moshi instance at construction.
 * fromJson collects the fields in any order and skips unknown keys. It then builds the object
 * through one of two constructors, chosen by whether type appeared, because type is the only
 * parameter with a default. toJson writes all four keys in a fixed order.
 */
package de.fenvatec.oneapp.news.feed.impl.data.source.impl.model

import api.fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import de.fenvatec.oneapp.core.shared.data.model.ApiTracking
import java.lang.reflect.Constructor

internal class ApiTopicPageJsonAdapter(moshi: Moshi) : JsonAdapter<ApiTopicPage>() {

    /**
     * The order must match the indices handled in fromJson: selectName returns 0 for type through
     * 3 for tracking, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "title",
        "content",
        "tracking",
    )

    /**
     * This adapter is shared by type and title.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val listOfFallbackProviderAdapter: JsonAdapter<List<FallbackProvider>> =
        moshi.adapter<List<FallbackProvider>>(
            Types.newParameterizedType(List::class.java, FallbackProvider::class.java),
            emptySet(),
            "content",
        )

    private val nullableApiTrackingAdapter: JsonAdapter<ApiTracking?> =
        moshi.adapter<ApiTracking?>(ApiTracking::class.java, emptySet(), "tracking")

    @Volatile
    private var constructorRef: Constructor<ApiTopicPage>? = null

    override fun fromJson(reader: JsonReader): ApiTopicPage {
        var type: String? = null
        var title: String? = null
        var content: List<FallbackProvider>? = null
        var tracking: ApiTracking? = null
        // A cleared bit means the matching constructor parameter was read and its default is not used
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Bit 0 stands for type, the only parameter with a default; clearing it
                    // records that type was supplied with a non-null value.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    title = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                }

                2 -> {
                    content = listOfFallbackProviderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                }

                3 -> {
                    // tracking may be null or absent, and both cases leave it null without
                    // throwing.
                    tracking = nullableApiTrackingAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A mask of -2 means type was read, so the primary constructor runs and the cast below
        // cannot fail. A missing title or content still throws, but only after the whole object
        // has been consumed.
        if (mask0 == 1.inv()) {
            return ApiTopicPage(
                type = type as String,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                content = content ?: throw Util.missingProperty("content", "content", reader),
                tracking = tracking,
            )
        } else {
            // Otherwise type was absent. The Kotlin default-argument constructor takes the four
            // values, the mask and a marker, and because bit 0 is still set it substitutes
            // "topicPage" for the null type. Example: {"title":"A","content":[]} leaves mask0 at
            // -1, so this path runs.
            val localConstructor: Constructor<ApiTopicPage> = this.constructorRef
                ?: ApiTopicPage::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    ApiTracking::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(
                type,
                title ?: throw Util.missingProperty("title", "title", reader),
                content ?: throw Util.missingProperty("content", "content", reader),
                tracking,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ApiTopicPage?) {
        // A null value is rejected here rather than written; wrapping the adapter with nullSafe()
        // allows nulls.
        requireNotNull(value_) { "value_ was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("content")
        listOfFallbackProviderAdapter.toJson(writer, value_.content)
        writer.name("tracking")
        nullableApiTrackingAdapter.toJson(writer, value_.tracking)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(ApiTopicPage)")
    }
}
