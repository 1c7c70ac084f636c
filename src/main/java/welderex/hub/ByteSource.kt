package welderex.hub

import okio.Buffer as DataBuffer
import okio.Timeout as IoTimeout

import java.io.Closeable
import java.io.IOException

/**
 * Byte input with its own timeout; read and close may throw IOException.
 */
interface ByteSource : Closeable {
    @Throws(IOException::class)
    fun read(sink: DataBuffer, byteCount: Long): Long
    fun timeout(): IoTimeout
    @Throws(IOException::class)
    override fun close()
}
