/*
 * Output stream that returns its internal buffer directly, so only the first size() bytes of it
 * are valid.
 */
package welderex.hub

import java.io.ByteArrayOutputStream

internal class ExposedByteArrayStream : ByteArrayOutputStream(8193) {
  fun getBuffer(): ByteArray = buf
}
