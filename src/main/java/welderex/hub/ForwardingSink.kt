/*
 * Subclasses override write, flush or close to intercept data headed for an okio Sink. timeout and
 * toString are final, so the delegate's timeout always applies and the text shows the subclass
 * name wrapping the delegate.
 */
package welderex.hub

import java.io.IOException
import okio.Buffer
import okio.Sink
import okio.Timeout

/** A [Sink] which forwards calls to another. Useful for subclassing. */
abstract class ForwardingSink(delegate: Sink) : Sink {
    @get:JvmName("delegate") val delegate = delegate

    @Throws(IOException::class)
    override fun write(source: Buffer, byteCount: Long) = delegate.write(source, byteCount)

    @Throws(IOException::class)
    override fun flush() = delegate.flush()

    final override fun timeout(): Timeout = delegate.timeout()

    @Throws(IOException::class)
    override fun close() = delegate.close()

    final override fun toString() = "${javaClass.simpleName}($delegate)"
}
