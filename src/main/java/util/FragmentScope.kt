package util

import org.json.JSONArray

/** The tracking SDK's event queue with the added events appended after the queued ones. */
fun merge(added: JSONArray, queue: JSONArray): JSONArray {
    val merged = JSONArray()
    for (i in 0 until queue.length()) merged.put(queue.opt(i))
    for (i in 0 until added.length()) merged.put(added.opt(i))
    return merged
}
