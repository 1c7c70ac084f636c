package welderex.hub

import okhttp3.MediaType as io2
import okhttp3.RequestBody as wh3
import okio.BufferedSink as j30

import java.io.IOException

/**
 * Request body that writes [contentLength] bytes of [content], starting at [offset].
 */
internal class ByteArrayRequestBody(
    private val contentType: io2?,
    private val content: ByteArray,
    private val contentLength: Int,
    private val offset: Int,
) : wh3() {
    // Length of the body in bytes.
    override fun contentLength(): Long = contentLength.toLong()

    // Media type of the body.
    override fun contentType(): io2? = contentType

    // Writes the body to the sink.
    @Throws(IOException::class)
    override fun writeTo(sink: j30) {
        // offset plus contentLength must not exceed content.size; for example, offset 4 and length
        // 10 need 14 bytes.
        sink.write(content, offset, contentLength)
    }
}
