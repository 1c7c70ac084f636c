package welderex.hub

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
    override fun a(): Long = contentLength.toLong()

    // Media type of the body.
    override fun b(): io2? = contentType

    // Writes the body to the sink.
    @Throws(IOException::class)
    override fun c(sink: j30) {
        // offset plus contentLength must not exceed content.size; for example, offset 4 and length
        // 10 need 14 bytes.
        sink.write(content, offset, contentLength)
    }
}
