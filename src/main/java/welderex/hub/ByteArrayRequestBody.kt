package welderex.hub

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink

import java.io.IOException

/**
 * Request body that writes [contentLength] bytes of [content], starting at [offset].
 */
internal class ByteArrayRequestBody(
    private val contentType: MediaType?,
    private val content: ByteArray,
    private val contentLength: Int,
    private val offset: Int,
) : RequestBody() {
    // Length of the body in bytes.
    override fun contentLength(): Long = contentLength.toLong()

    // Media type of the body.
    override fun contentType(): MediaType? = contentType

    // Writes the body to the sink.
    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        // offset plus contentLength must not exceed content.size; for example, offset 4 and length
        // 10 need 14 bytes.
        sink.write(content, offset, contentLength)
    }
}
