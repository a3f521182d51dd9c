package app.json2

import lg.l_2
import lg.o_2
import lg.p_2
import lg.s_2
import lg.w_2

/**
 * Picks the adapter from the value's "type" label. An unknown label uses the default factory, or
 * throws when there is none.
 */
class PolymorphicJsonAdapter(
    private val moshi: w_2,
    private val types: Map<String, Types<*, *>>,
    private val default: ((String) -> Any?)?
) : l_2<Any>() {
    /**
     * Reader options selecting the "type" field.
     */
    private val typeKeyOptions: o_2.a_2 = o_2.a_2.a("type")

    override fun b(reader: o_2): Any? {
        // Clone the reader first.
        val peeker: o_2 = p_2(reader as p_2)
        peeker.M = false

        // Read the string value in the JSON field "type" and convert to the string label.
        val typeKey = if (peeker.U() == 3) {
            peeker.d()
            while (reader.k() && peeker.c0(typeKeyOptions) < 0) {
                peeker.g0()
                peeker.h0()
            }
            peeker.Q().also {
                peeker.close()
            }
        } else {
            ""
        }
        val entry = types[typeKey]
        val clazz = entry?.type
        return if (clazz != null) {
            // The subtype adapter reads the whole object, including its "type" field.
            val adapter: l_2<Any> = moshi.b(clazz)
            adapter.b(reader)
        } else {
            // The thrown message names the unmatched label.
            if (default == null) throw Exception("Unknown type: $typeKey without fallback")
            else {
                // Skip the whole object before handing the type label to the fallback.
                if (reader.U() == 3) {
                    reader.d()
                    while (reader.k()) {
                        reader.g0()
                        reader.h0()
                    }
                    reader.f()
                }
                default(typeKey)
            }
        }
    }

    override fun f(writer: s_2, value: Any?) {
        if (value == null) {
            writer.E()
        } else {
            val clazz: Class<*> = (value)!!.javaClass
            // Use the adapter of the value's concrete class.
            val adapter: l_2<*> = moshi.b<Any>(clazz)
            @Suppress("UNCHECKED_CAST") val objectAdapter = adapter as l_2<Any>
            objectAdapter.f(writer, value)
        }
    }
}
