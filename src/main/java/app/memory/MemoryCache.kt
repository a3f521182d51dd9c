package app.memory

import app.cache.Clearable
import java.util.concurrent.ConcurrentHashMap

/**
 * Values kept for the running process only; clear() drops them all.
 */
class MemoryCache : Clearable {
    private val entries = ConcurrentHashMap<String, Any>()

    operator fun get(key: String): Any? = entries[key]

    operator fun set(key: String, value: Any) {
        entries[key] = value
    }

    override fun clear() = entries.clear()
}
