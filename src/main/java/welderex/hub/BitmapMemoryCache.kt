/*
 * Keeps bitmaps under coil MemoryCache keys through weak references only, so the garbage collector
 * may reclaim any of them at any time. Each key maps to a list of entries kept in descending size
 * order. get returns the first entry whose bitmap is still alive, and set inserts a new entry at
 * its size position or replaces an identical bitmap. Both share one counter that periodically runs
 * trimToSize to drop cleared references and empty keys. All overridden methods are synchronized on
 * the instance.
 */
package welderex.hub

import android.content.ComponentCallbacks2
import android.graphics.Bitmap

import androidx.annotation.VisibleForTesting

import coil.memory.MemoryCache

import java.lang.ref.WeakReference

class BitmapMemoryCache : WeakBitmapCache {
    private val cacheByKey: LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>> = LinkedHashMap()

    private var putCount = 0

    @Synchronized
    override fun trimMemory(level: Int) {
        // Levels below 10 and TRIM_MEMORY_UI_HIDDEN leave the cache as it is; any other level
        // prunes cleared references at once.
        if (level < 10 || level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            return
        }

        trimToSize()
    }

    /** Return the value with the [key] or null. */
    @Synchronized
    override fun get(key: MemoryCache.Key): MemoryCache.Value? {
        val entries = cacheByKey[key] ?: return null
        // Because the list is ordered largest first, the largest bitmap still alive is returned,
        // paired with the extras stored beside it.
        val value = entries.firstNotNullOfOrNull { it.bitmapRef.get()?.run { MemoryCache.Value(this, it.extras) } }

        incrementAndCheckTrim()
        return value
    }

    /** Set the value with [key] to [bitmap]. */
    @Synchronized
    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, sizeInBytes: Int) {
        val entries = cacheByKey.getOrPut(key) { arrayListOf() }
        val bitmapHash = System.identityHashCode(bitmap)
        val oldEntry = CacheEntry(bitmapHash, WeakReference(bitmap), extras, sizeInBytes)

        // Entries are kept ordered by size, largest first.
        var indexToAdd = 0
        val size = entries.size
        // The scan stops at the first entry whose size is not larger than the new one, so equal
        // sizes go before older entries: for sizes [300, 200, 100], inserting 200 lands at index
        // 1.
        while (indexToAdd < size && sizeInBytes < entries[indexToAdd].sizeAtInsert) {
            indexToAdd++
        }

        if (indexToAdd < entries.size) {
            val entryAtIndexToAdd = entries[indexToAdd]

            val entryHash = entryAtIndexToAdd.identityHash
            // Only the entry at the chosen slot is checked; if it holds the very same bitmap, it
            // is replaced so its extras are refreshed instead of adding a duplicate.
            if (entryHash == bitmapHash && entryAtIndexToAdd.bitmapRef.get() === bitmap) {
                entries[indexToAdd] = oldEntry
            } else {
                entries.add(indexToAdd, oldEntry)
            }
        } else {
            entries += oldEntry
        }

        incrementAndCheckTrim()
    }

    // Cleans up collected references after every 10 operations.
    private fun incrementAndCheckTrim() {
        // The counter passes through 0 to 9 without trimming; the call that finds 10 trims, and
        // trimToSize resets it to 0.
        if (putCount++ >= 10) {
            trimToSize()
        }
    }

    @VisibleForTesting
    fun trimToSize() {
        putCount = 0

        with(cacheByKey.values.iterator()) {
            while (hasNext()) {
                val entries = next()

                // An empty list, or one whose single reference has been cleared, drops its key
                // entirely.
                if (entries.size <= 1) {
                    val firstBitmapRef = entries.firstOrNull()?.bitmapRef
                    val hasBitmap = firstBitmapRef?.get() != null
                    if (!hasBitmap) {
                        remove()
                    }
                } else {
                    var removeCount = 0
                    for (i in entries.indices) {
                        // Subtracting removeCount keeps the index correct after earlier removals
                        // shift the list: for [cleared, live, cleared], index 0 is removed, then
                        // index 0 is found live, then index 1 is removed.
                        if (entries[i - removeCount].bitmapRef.get() == null) {
                            entries.removeAt(i - removeCount)
                            removeCount++
                        }
                    }
                    if (entries.isEmpty()) {
                        remove()
                    }
                }
            }
        }
    }

    /**
     * The identity hash lets set rule out most mismatches before dereferencing the weak reference;
     * sizeAtInsert drives the ordering.
     */
    @VisibleForTesting
    class CacheEntry(
        val identityHash: Int,
        val bitmapRef: WeakReference<Bitmap>,
        val extras: Map<String, Any>,
        val sizeAtInsert: Int
    )
}
