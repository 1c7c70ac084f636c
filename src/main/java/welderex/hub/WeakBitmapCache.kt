package welderex.hub

import android.graphics.Bitmap

import coil.memory.MemoryCache

/**
 * A memory cache that holds bitmaps only weakly (coil's internal WeakMemoryCache), with the
 * members its users call.
 */
interface WeakBitmapCache {

    fun trimMemory(level: Int)

    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, sizeInBytes: Int)
}
