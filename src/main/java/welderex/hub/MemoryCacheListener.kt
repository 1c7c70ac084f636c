/*
 * Stores nothing itself. get always returns null and trimMemory does nothing, while set measures
 * the bitmap's allocated byte count and passes each entry, with that size, on to the weak cache.
 */
package welderex.hub

import android.graphics.Bitmap
import coil.memory.MemoryCache

class MemoryCacheListener(val cache: WeakBitmapCache) : StrongBitmapCache {
    override fun trimMemory(level: Int) {

    }

    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        return null
    }

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = CikuBaoApi.allocationByteCount(bitmap)
        cache.set(key, bitmap, extras, size)
    }
}
