/*
 * An okio Sink that consumes and discards every byte written to it. Flush and close do nothing,
 * and it never times out.
 */
package welderex.hub

import okio.Buffer
import okio.Sink
import okio.Timeout

import java.io.EOFException

class NullSink : Sink {
  /**
   * skip throws EOFException when the source holds fewer than byteCount bytes.
   */
  @Throws(EOFException::class)
  override fun write(
    source: Buffer,
    byteCount: Long,
  ) {
    // Discard the written bytes.
    source.skip(byteCount)
  }

  override fun flush() {
    // no-op
  }

  override fun timeout(): Timeout {
    return Timeout.NONE
  }

  override fun close() {
    // no-op
  }
}
