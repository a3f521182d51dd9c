/*
 * Converts an ApiParagraph to and from a JSON object with the keys type and content, ignoring any
 * other keys. fromJson reads the keys in any order, clears bit 0 of mask0 when type arrives, and
 * requires content once the object ends. With type present it calls the constructor directly;
 * otherwise it uses a cached reflective constructor that substitutes "paragraph" for type. toJson
 * writes both keys.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import de.fenvatec.oneapp.core.shared.data.model.ApiTextInline
import java.lang.reflect.Constructor

@SuppressWarnings("all")
internal class ApiParagraphJsonAdapter(moshi: Moshi) : JsonAdapter<ApiParagraph>()
{
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "content")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * The declared list type allows null elements, which ApiParagraph.createFallback then skips.
     */
    private val listOfApiTextInlineAdapter: JsonAdapter<List<ApiTextInline?>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ApiTextInline::class.java), emptySet(), "content")

    @Volatile
    private var constructorRef: Constructor<ApiParagraph>? = null

    override fun fromJson(reader: JsonReader): ApiParagraph
    {
        var type: String? = null
        var content: List<ApiTextInline?>? = null

        // Only bit 0 matters for ApiParagraph, because type is its only parameter with a default:
        // -1 means use "paragraph", and -2 means type was read.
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
                    // A present but null content fails here. An absent content key fails later,
                    // through missingProperty.
                    content = listOfApiTextInlineAdapter.fromJson(reader) ?: throw unexpectedNull("content", "content", reader)
                }
                -1 ->
                {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // content must be present
        return if (mask0 == 0xfffffffe.toInt())
        {
            // Arguments are NOT missing, therefore no need to invoke the constructor below
            // we can benefit from directly calling constructor instead of reflection
            ApiParagraph(
                type = type as String,
                content = content ?: throw missingProperty("content", "content", reader) // non-nullable, must be present
            )
        } else
        {
            // Arguments missing, use reflection
            val localConstructor: Constructor<ApiParagraph> = constructorRef ?: ApiParagraph::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }

            // Example: {"content": []} keeps mask0 at -1, so the null passed for type is replaced
            // by "paragraph". The final null fills the marker slot.
            localConstructor.newInstance(
                type,
                content ?: throw missingProperty("content", "content", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiParagraph?)
    {
        if (value == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // type is written even when it equals the default, so the output always carries both keys.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("content")
        listOfApiTextInlineAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(ApiParagraph)"
    }
}
