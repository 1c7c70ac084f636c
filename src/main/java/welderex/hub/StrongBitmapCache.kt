package welderex.hub

import android.graphics.Bitmap

import coil.memory.MemoryCache

/**
 * A memory cache that holds bitmaps strongly (coil's internal StrongMemoryCache), with the members
 * its users call.
 */
interface StrongBitmapCache {

    fun trimMemory(level: Int)

    fun get(key: MemoryCache.Key): MemoryCache.Value?

    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>)
}
