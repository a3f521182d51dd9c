/*
 * Helpers over org.json; toMap walks an object recursively through unwrap.
 */
package json

import org.json.JSONArray
import org.json.JSONObject

/** Turns JSON into plain maps and lists (JSON null becomes null) and back. */
object JsonUtils {
    /**
     * Example: {"a":[1,null],"b":{"c":null}} becomes {a=[1, null], b={c=null}}, with keys in the
     * object's iteration order.
     */
    fun toMap(json: JSONObject): Map<String, Any?> = json.keys().asSequence().associateWith { unwrap(json.get(it)) }

    /**
     * Null when the key is absent or its value is not a map.
     */
    fun getMap(map: Map<String, Any?>, key: String): Map<*, *>? = map[key] as? Map<*, *>

    fun getValue(map: Map<String, Any?>, key: String): Any? = map[key]

    fun toJsonObject(map: Map<*, *>): JSONObject = JSONObject(map)

    private fun unwrap(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> (0 until value.length()).map { unwrap(value.get(it)) }
        else -> value
    }
}
