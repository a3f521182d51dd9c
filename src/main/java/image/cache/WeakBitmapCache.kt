package image.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import java.lang.ref.WeakReference

/**
 * Holds bitmaps only through weak references, so the collector can reclaim them. Each key keeps a
 * list sorted by descending priority. Every method locks on this instance.
 */
internal class WeakBitmapCache : BitmapCache {
    private val entries = mutableMapOf<CacheKey, ArrayList<CacheEntry>>()
    private var operationCount = 0

    override fun get(key: CacheKey): CachedBitmap? = synchronized(this) {
        val list = entries[key] ?: return null
        var bitmap: CachedBitmap? = null
        // The list is sorted by descending priority, so the first live reference is the
        // highest-priority bitmap still alive.
        for (entry in list) {
            val ref = entry.ref.get()
            if (ref != null) {
                bitmap = CachedBitmap(ref, entry.extras)
                break
            }
        }
        // get and put share one counter. Trim runs when the counter is 10 and then resets it, so
        // it runs on every 11th operation.
        if (operationCount++ >= 10) {
            trim()
        }
        return bitmap
    }

    override fun put(key: CacheKey, value: Bitmap, extras: Map<String, Any?>, priority: Int) = synchronized(this) {
        // Insert the new cache entry in the right position in the list
        // (depending on cache priority). If an entry already exists - replace
        // it with the new value and extras.
        val list = entries.getOrPut(key) { arrayListOf() }
        val valueHash = System.identityHashCode(value)
        val entry = CacheEntry(
            identityHash = valueHash,
            ref = WeakReference(value),
            extras = extras,
            priority = priority
        )
        var added = false
        for (i in 0 until list.size) {
            val otherEntry = list[i]
            // Higher-priority entries are skipped. The new entry goes before the first entry of
            // equal or lower priority, so among equal priorities the newest comes first.
            if (priority < otherEntry.priority) continue
            // Only the entry at the insertion point is checked for the same bitmap. The identity
            // hash filters cheaply before the reference is read.
            if (otherEntry.identityHash == valueHash && otherEntry.ref.get() === value) {
                list[i] = entry
            } else {
                list.add(i, entry)
            }
            added = true
            break
        }
        if (!added) {
            list.add(entry)
        }
        if (operationCount++ >= 10) {
            trim()
        }
    }

    override fun trimMemory(level: Int) = synchronized(this) {
        // Trims at running-low pressure or higher, but not when only the UI was hidden.
        if (level >= TRIM_MEMORY_RUNNING_LOW && level != TRIM_MEMORY_UI_HIDDEN) {
            trim()
        }
    }

    private fun trim() {
        operationCount = 0
        val iter = entries.values.iterator()
        while (iter.hasNext()) {
            val list = iter.next()
            if (list.size <= 1) {
                // If the list has at most 1 element check the reference to
                // determine if it should be removed
                val entry = list.firstOrNull()
                // An empty list also yields null here, so it is removed.
                if (entry?.ref?.get() == null) {
                    iter.remove()
                }
            } else {
                // Otherwise, remove the cleared references from the list and if no
                // references remain then remove the list from the map
                list.removeAll { it.ref.get() == null }
                if (list.isEmpty()) {
                    iter.remove()
                }
            }
        }
    }

    private class CacheEntry(
        val identityHash: Int,
        val ref: WeakReference<Bitmap>,
        val extras: Map<String, Any?>,
        val priority: Int,
    )
}
