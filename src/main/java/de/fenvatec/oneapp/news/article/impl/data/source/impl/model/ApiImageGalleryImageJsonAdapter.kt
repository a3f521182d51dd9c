package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.fenvatec.oneapp.core.shared.data.model.ApiImageSource
import de.fenvatec.oneapp.core.shared.data.model.ApiText
import java.lang.reflect.Constructor

@SuppressWarnings("all") internal class ApiImageGalleryImageJsonAdapter
(
    moshi: Moshi) : JsonAdapter<ApiImageGalleryImage>()
{
    // selectName returns a key's position in this list, so the when branches in fromJson depend on
    // this order; any other key yields -1.
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "headline", "sources", "caption", "copyrightNotice")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "headline")

    private val listOfApiImageSourceAdapter: JsonAdapter<List<ApiImageSource>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiImageSource::class.java), emptySet(), "sources")

    private val nullableApiTextAdapter: JsonAdapter<ApiText?> =
            moshi.adapter(ApiText::class.java, emptySet(), "caption")

    // Filled the first time an object without type is read, then reused. Two threads may both look
    // it up; @Volatile makes whichever reference is stored visible to the others.
    @Volatile
    private var constructorRef: Constructor<ApiImageGalleryImage>? = null

    override fun fromJson(reader: JsonReader): ApiImageGalleryImage
    {
        var type: String? = null
        var headline: String? = null
        var sources: List<ApiImageSource>? = null
        var caption: ApiText? = null
        var copyrightNotice: String? = null

        // All bits start set, and bit 0 stands for the type parameter. Reading type clears that
        // bit, so mask0 becomes 0xfffffffe (-2) when type was present and stays -1 when it was
        // missing.
        var mask0 = -1
        reader.beginObject()
        // A key that appears twice overwrites the earlier value.
        while (reader.hasNext())
        {
            when (reader.selectName(options))
            {
                0 ->
                {
                    // A JSON null for type fails here at once; it does not fall back to the
                    // default.
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                    // type was given, so its default is not needed
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> headline = nullableStringAdapter.fromJson(reader)
                2 ->
                {
                    // Unlike headline, a null here is rejected. An absent sources key is only
                    // caught after the object ends, through missingProperty.
                    sources = listOfApiImageSourceAdapter.fromJson(reader) ?: throw unexpectedNull("sources", "sources", reader)
                }
                3 -> caption = nullableApiTextAdapter.fromJson(reader)
                4 -> copyrightNotice = nullableStringAdapter.fromJson(reader)
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after this call, so the whole object has been consumed
        // before missingProperty can throw.
        reader.endObject()
        // sources must be present
        return if (mask0 == 0xfffffffe.toInt())
        {
            // Arguments are NOT missing, therefore no need to invoke the constructor below
            // we can benefit from directly calling constructor instead of reflection
            ApiImageGalleryImage(
                type = type as String,
                headline = headline,
                sources = sources ?: throw missingProperty("sources", "sources", reader), // non-nullable, must be present
                caption = caption, // nullable, default not needed
                copyrightNotice = copyrightNotice // nullable, default not needed
            )
        } else
        {
            // Arguments missing, use reflection
            val localConstructor: Constructor<ApiImageGalleryImage> = constructorRef ?: ApiImageGalleryImage::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, List::class.java, ApiText::class.java, String::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }

            // Example: {"sources": []} leaves mask0 at -1, so type is passed as null. The set bit
            // 0 makes the constructor use type's default instead, and the trailing null fills the
            // DefaultConstructorMarker slot.
            localConstructor.newInstance(
                type,
                headline,
                sources ?: throw missingProperty("sources", "sources", reader),
                caption,
                copyrightNotice,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiImageGalleryImage?)
    {
        // Callers holding a possibly null value must wrap this adapter with nullSafe(), which
        // handles null before this method runs.
        if (value == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value.headline)
        writer.name("sources")
        listOfApiImageSourceAdapter.toJson(writer, value.sources)
        writer.name("caption")
        nullableApiTextAdapter.toJson(writer, value.caption)
        writer.name("copyrightNotice")
        nullableStringAdapter.toJson(writer, value.copyrightNotice)
        writer.endObject()
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(ApiImageGalleryImage)"
    }
}
