package welderex.hub

import java.io.Closeable

/**
 * A disk cache kept in a directory with a journal (DiskCache): it reports to its [cacheListener]
 * and gives access to its open [journal].
 */
abstract class CacheBase : Closeable {
    abstract val cacheListener: Listener?

    abstract fun journal(): BufferedByteSource

    /** Settings of a cache. */
    open class Options

    /** One cached entry. */
    open class Entry

    /** Told about a cache's changes. */
    interface Listener
}
