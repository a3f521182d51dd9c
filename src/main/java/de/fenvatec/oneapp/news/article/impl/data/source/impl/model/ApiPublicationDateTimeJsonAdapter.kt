/*
 * Converts an ApiPublicationDateTime to and from a JSON object with type and date, where date goes
 * through whichever Date adapter the Moshi instance provides. fromJson gathers the keys in any
 * order, skips unknown ones, records in mask0 whether type appeared, and requires date once the
 * object ends. It then calls the constructor directly, or through a cached reflective constructor
 * that supplies "publicationDateTime" when type is missing.
 */
package de.fenvatec.oneapp.news.article.impl.data.source.impl.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

@SuppressWarnings("all")
internal class ApiPublicationDateTimeJsonAdapter(moshi: Moshi) : JsonAdapter<ApiPublicationDateTime>()
{
    private val options: JsonReader.Options =
            JsonReader.Options.of("type", "date")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Looked up once, here, so the Moshi instance needs a Date adapter registered before this
     * adapter is built. The JSON form of date is whatever that adapter reads and writes.
     */
    private val dateAdapter: JsonAdapter<Date> =
            moshi.adapter(Date::class.java, emptySet(), "date")

    @Volatile
    private var constructorRef: Constructor<ApiPublicationDateTime>? = null

    override fun fromJson(reader: JsonReader): ApiPublicationDateTime
    {
        var type: String? = null
        var date: java.util.Date? = null

        // Bit 0 stands for type: -1 keeps the "publicationDateTime" default, and -2 means type was
        // read.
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
                    // A null date fails here. A value the Date adapter cannot parse fails inside
                    // that adapter.
                    date = dateAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date", reader)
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
        // date must be present
        return if (mask0 == 0xfffffffe.toInt())
        {
            // Arguments are NOT missing, therefore no need to invoke the constructor below
            // we can benefit from directly calling constructor instead of reflection
            ApiPublicationDateTime(
                type = type as String,
                date = date ?: throw missingProperty("date", "date", reader) // non-nullable, must be present
            )
        } else
        {
            // Arguments missing, use reflection
            val localConstructor: Constructor<ApiPublicationDateTime> = constructorRef ?: ApiPublicationDateTime::class.java.getDeclaredConstructor(
                String::class.java, java.util.Date::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }

            // Example: an object with only a date keeps mask0 at -1, so the null passed for type
            // becomes "publicationDateTime".
            localConstructor.newInstance(
                type,
                date ?: throw missingProperty("date", "date", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiPublicationDateTime?)
    {
        if (value == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Both keys are always written, type first, even when type holds its default.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.endObject()
    }

    override fun toString(): String
    {
        return "GeneratedJsonAdapter(ApiPublicationDateTime)"
    }
}
