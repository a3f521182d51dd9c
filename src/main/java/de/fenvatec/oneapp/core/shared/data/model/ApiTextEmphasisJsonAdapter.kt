/*
 * Converts ApiTextEmphasis to and from a JSON object whose only key, "type", is optional because
 * the class gives it a default. fromJson records in a bit mask whether "type" appeared. If it did,
 * the normal constructor is used. Otherwise a reflective constructor is looked up once, cached in
 * constructorRef and called with the mask so that the default applies. toJson always writes
 * "type".
 */
package de.fenvatec.oneapp.core.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApiTextEmphasisJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiTextEmphasis>() {
    /**
     * Volatile, so a constructor cached by one thread is seen by other threads; two threads racing
     * may both look it up, which only repeats the work.
     */
    @Volatile
    var constructorRef: Constructor<ApiTextEmphasis>? = null

    val options: JsonReader.Options = JsonReader.Options.of(*arrayOf("type"))

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")

    public override fun fromJson(reader: JsonReader): ApiTextEmphasis {
        // bit 0 is cleared once "type" has been read
        var mask = -1
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = this.stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()
        // Starting from -1 (all bits set), clearing bit 0 gives -2, so this branch means "type"
        // was present. Otherwise mask stays -1, and its set bit 0 tells the constructor to use the
        // default.
        if (mask == -2) {
            return ApiTextEmphasis(type = type as String)
        } else {
            // the synthetic constructor fills in the default for missing values
            val localConstructor: Constructor<ApiTextEmphasis> = this.constructorRef
                    ?: ApiTextEmphasis::class.java.getDeclaredConstructor(String::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            return localConstructor.newInstance(type, mask, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ApiTextEmphasis?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(ApiTextEmphasis)"
}
