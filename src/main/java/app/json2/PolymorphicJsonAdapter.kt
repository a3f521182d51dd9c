/*
 * Reads a JSON value by first peeking at its "type" string and then decoding it with the Moshi
 * adapter registered for that label. When no adapter is registered, it skips the value and passes
 * the label to a fallback. The lookahead uses peekJson, so the real reader stays at the start of
 * the value until the chosen adapter or the skip consumes it. Writing ignores labels and uses the
 * adapter of the value's runtime class.
 */
package app.json2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PolymorphicJsonAdapter(
    private val moshi: Moshi,
    private val types: Map<String, Types<*, *>>,
    private val default: ((String) -> Any?)?
) : JsonAdapter<Any>() {
    /**
     * Reader options selecting the "type" field.
     */
    private val typeKeyOptions: JsonReader.Options = JsonReader.Options.of("type")

    override fun fromJson(reader: JsonReader): Any? {
        // Clone the reader first.
        val peeker: JsonReader = reader.peekJson()
        peeker.setFailOnUnknown(false)

        // Read the string value in the JSON field "type" and convert to the string label.
        val typeKey = if (peeker.peek() == JsonReader.Token.BEGIN_OBJECT) {
            peeker.beginObject()
            // selectName returns -1 for any name other than "type"; e.g. {"id":1,"type":"video"}
            // skips "id" and 1, then reads "video".
            while (peeker.hasNext() && peeker.selectName(typeKeyOptions) < 0) {
                peeker.skipName()
                peeker.skipValue()
            }
            (if (peeker.hasNext()) peeker.nextString() else "").also {
                peeker.close()
            }
        } else {
            ""
        }
        val entry = types[typeKey]
        val clazz = entry?.type
        return if (clazz != null) {
            val adapter: JsonAdapter<Any> = moshi.adapter(clazz)
            adapter.fromJson(reader)
        } else {
            // Any label missing from types, including "", throws when no fallback is set.
            if (default == null) throw Exception("Unknown type: $typeKey without fallback")
            else {
                // Skip the whole object before handing the type label to the fallback.
                if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    reader.beginObject()
                    while (reader.hasNext()) {
                        reader.skipName()
                        reader.skipValue()
                    }
                    reader.endObject()
                } else {
                    reader.skipValue()
                }
                default(typeKey)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        if (value == null) {
            writer.nullValue()
        } else {
            val clazz: Class<*> = (value)!!.javaClass
            // Use the adapter of the value's concrete class.
            val adapter: JsonAdapter<*> = moshi.adapter<Any>(clazz)
            @Suppress("UNCHECKED_CAST") val objectAdapter = adapter as JsonAdapter<Any>
            objectAdapter.toJson(writer, value)
        }
    }
}
