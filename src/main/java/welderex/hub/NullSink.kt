package welderex.hub

import okio.Buffer as h30
import okio.Sink as nx3
import okio.Timeout as s74

import java.io.EOFException

class NullSink : nx3 {
  /**
   * Bytes are skipped rather than read, so nothing written is kept.
   */
  @Throws(EOFException::class)
  override fun write(
    source: h30,
    byteCount: Long,
  ) {
    // Discard the written bytes.
    source.skip(byteCount)
  }

  override fun flush() {
    // no-op
  }

  override fun timeout(): s74 {
    return s74.NONE
  }

  override fun close() {
    // no-op
  }
}
