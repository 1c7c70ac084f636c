/*
 * Disk cache that owns a journal source and rejects a cache location that is not a directory at
 * construction. close marks the cache closed and quietly closes the journal. close and journal()
 * lock the same monitor, so journal() fails with IllegalStateException after close and with
 * NullPointerException when no journal is set.
 */
package welderex.hub

import java.io.File

class DiskCache(
    journal: BufferedByteSource,
    cacheDirectory: File,
    @JvmField val listener: CacheBase.Listener?
) : CacheBase() {

    @JvmField
    var closed = false

    @JvmField
    var journal: BufferedByteSource? = journal

    init {
        require(cacheDirectory.isDirectory) { "cacheDirectory must be a directory." }
    }

    @Synchronized
    override fun close() {
        closed = true
        journal?.let {
            Util.closeQuietly(it)
        }
    }

    override val cacheListener: CacheBase.Listener?
        get() = listener

    override fun journal(): BufferedByteSource {
        synchronized(this) {
            check(!closed) { "closed" }
            val result = journal
            if (result != null) return result
            // There is no other source to fall back to without a journal
            throw NullPointerException()
        }
    }
}
