package welderex.hub

import java.io.Closeable
import okhttp3.internal.closeQuietly

/** okhttp's helpers as the library copies call them. */
object Util {
    /** Closes [closeable], ignoring any exception but a RuntimeException. */
    @JvmStatic
    fun closeQuietly(closeable: Closeable) {
        closeable.closeQuietly()
    }
}
