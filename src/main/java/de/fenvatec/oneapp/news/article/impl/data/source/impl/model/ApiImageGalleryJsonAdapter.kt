/*
 * Converts an ApiImageGallery to and from a JSON object with type, content and count. content is a
 * list of FallbackProvider values, read and written by whatever adapter the Moshi instance
 * supplies for that interface. fromJson takes the keys in any order, skips unknown ones and notes
 * in mask0 whether type appeared. Once the object ends it requires content and count, then builds
 * the result directly, or through a cached reflective constructor that fills in type's default
 * when type was absent.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import api.fallback.FallbackProvider
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

@SuppressWarnings("all") internal class ApiImageGalleryJsonAdapter
(
    moshi: Moshi) : JsonAdapter<ApiImageGallery>()
{
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "content", "count")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    // Looked up when this adapter is built, so the Moshi instance must already be able to supply
    // an adapter for List<FallbackProvider>; otherwise construction fails.
    private val listOfFallbackProviderAdapter: JsonAdapter<List<FallbackProvider>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, FallbackProvider::class.java), emptySet(), "content")

    // Long::class.java is the primitive long class in Kotlin, so Moshi hands back its long
    // adapter. A null count ends in an exception instead of becoming 0.
    private val longAdapter: JsonAdapter<Long> =
            moshi.adapter(Long::class.java, emptySet(), "count")

    @Volatile
    private var constructorRef: Constructor<ApiImageGallery>? = null

    override fun fromJson(reader: JsonReader): ApiImageGallery
    {
        var type: String? = null
        var content: List<FallbackProvider>? = null
        var count: Long? = null

        // Bit 0 tracks type: -1 means type is missing and its default is used, and -2 means type
        // was read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    // type was given, so its default is not needed
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 ->
                {
                    // A present but null content fails here. A missing content key fails after the
                    // object ends.
                    content = listOfFallbackProviderAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content", reader)
                }
                2 ->
                {
                    count = longAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
                }
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // content and count are checked only after this point. If both are missing, content is
        // reported, because the constructor arguments are evaluated in order.
        reader.endObject()
        // content && count must be present
        return if (mask0 == 0xfffffffe.toInt())
        {
            // Arguments are NOT missing, therefore no need to invoke the constructor below
            // we can benefit from directly calling constructor instead of reflection
            ApiImageGallery(
                type = type as String,
                content = content ?: throw missingProperty("content", "content", reader), // non-nullable, must be present
                count = count ?: throw missingProperty("count", "count", reader) // non-nullable, must be present
            )
        } else
        {
            // Arguments missing, use reflection
            val localConstructor: Constructor<ApiImageGallery> = constructorRef ?: ApiImageGallery::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, java.lang.Long.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }

            // Example: {"content": [], "count": 3} keeps mask0 at -1, so the null passed for type
            // is replaced by its default, and the last null fills the marker parameter.
            localConstructor.newInstance(
                type,
                content ?: throw missingProperty("content", "content", reader),
                count ?: throw missingProperty("count", "count", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiImageGallery?)
    {
        if (value == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Always writes type, content and count in that order, and each list element is serialised
        // by the FallbackProvider adapter.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        listOfFallbackProviderAdapter.toJson(writer, value.content)
        writer.name("count")
        longAdapter.toJson(writer, value.count)
        writer.endObject()
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(ApiImageGallery)"
    }
}
