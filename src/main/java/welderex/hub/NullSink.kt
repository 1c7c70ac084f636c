package welderex.hub

import java.io.EOFException

class NullSink : nx3 {
  /**
   * Bytes are skipped rather than read, so nothing written is kept.
   */
  @Throws(EOFException::class)
  override fun f(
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
    return s74.d
  }

  override fun close() {
    // no-op
  }
}
