package image.cache

import android.graphics.Bitmap

/** A cache of decoded bitmaps by key; [trimMemory] takes a ComponentCallbacks2 level. */
internal interface BitmapCache {
    fun get(key: CacheKey): CachedBitmap?
    fun put(key: CacheKey, value: Bitmap, extras: Map<String, Any?>, priority: Int)
    fun trimMemory(level: Int)
}

internal data class CacheKey(val key: String, val extras: Map<String, String> = emptyMap())

internal class CachedBitmap(val bitmap: Bitmap, val extras: Map<String, Any?>)
