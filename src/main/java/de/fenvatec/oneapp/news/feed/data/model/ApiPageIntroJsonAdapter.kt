/*
 * Reads and writes ApiPageIntro as a JSON object with the keys type, title, description and
 * popOver. fromJson accepts the keys in any order and skips unknown ones. A bit mask records
 * whether type appeared, and that mask picks between the plain constructor and a cached reflective
 * default-argument constructor. toJson writes all four keys in a fixed order.
 */
package de.fenvatec.oneapp.news.feed.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class ApiPageIntroJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiPageIntro>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "title", "description", "popOver")

    private val typeAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, setOf(), "type")
    /**
     * This String adapter is also reused for description, because both fields have the same
     * nullable String type.
     */
    private val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(), "title")
    private val popOverAdapter: JsonAdapter<ApiPopOver?> =
        moshi.adapter(ApiPopOver::class.java, setOf(), "popOver")

    override fun fromJson(reader: JsonReader): ApiPageIntro {
        reader.beginObject()
        var type: String? = null
        var title: String? = null
        var description: String? = null
        var popOver: ApiPopOver? = null
        // All bits start set, and a set bit means the constructor parameter at that index takes
        // its default. Only type, at bit 0, has a default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = typeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // Clearing the bit marks type as present
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> title = titleAdapter.fromJson(reader)
                // An absent or null title, description or popOver simply leaves the local as null.
                // None of these three keys is required.
                2 -> description = titleAdapter.fromJson(reader)
                3 -> popOver = popOverAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means type was read, so the declared default is not needed and the ordinary
        // constructor is enough. The cast holds because bit 0 is cleared only after a non-null
        // read.
        if (mask0 == -2) {
            return ApiPageIntro(type as String, title, description, popOver)
        }
        val constructor = constructorRef ?: run {
            ApiPageIntro::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                ApiPopOver::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        }
        // Example: for {"title":"x"}, mask0 stays -1 and type is passed as null. Bit 0 is set, so
        // Kotlin's synthetic constructor substitutes "pageIntro". The trailing null fills the
        // marker parameter.
        return constructor.newInstance(type, title, description, popOver, mask0, null)
    }

    /**
     * Caches the reflective lookup so it normally runs once per adapter. Volatile makes a stored
     * value visible to other threads, and concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<ApiPageIntro>? = null

    override fun toJson(writer: JsonWriter, value_: ApiPageIntro?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("description")
        titleAdapter.toJson(writer, value_.description)
        writer.name("popOver")
        popOverAdapter.toJson(writer, value_.popOver)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ApiPageIntro)"
}
