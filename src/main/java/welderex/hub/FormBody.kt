/*
 * A request body that sends already-encoded names and values as form-urlencoded text, with
 * name=value pairs joined by &. One routine, writeBody, serves two purposes. In counting mode it
 * writes into a scratch Buffer and returns that buffer's size as contentLength. Otherwise it
 * writes straight into the sink's buffer for writeTo.
 */
package welderex.hub

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.internal.toImmutableList
import okio.Buffer
import okio.BufferedSink

import java.nio.charset.Charset

class FormBody internal constructor(
    encodedNames: List<String>,
    encodedValues: List<String>,
) : RequestBody() {
    private val encodedNames: List<String>
    private val encodedValues: List<String>

    init {
        this.encodedNames = encodedNames.toImmutableList()
        this.encodedValues = encodedValues.toImmutableList()
    }

    // 内容类型
    override fun contentType(): MediaType = FORM_MEDIA_TYPE

    // 内容长度
    override fun contentLength(): Long = writeBody(null, true)

    // 写入输出
    override fun writeTo(sink: BufferedSink) {
        writeBody(sink, false)
    }

    private fun writeBody(sink: BufferedSink?, countBytes: Boolean): Long {
        // Counting mode uses a fresh Buffer, so nothing reaches the sink. In writing mode the sink
        // must be non-null.
        val buffer: Buffer = if (countBytes) Buffer() else sink!!.buffer

        // 以 name=value 形式写入, 各对之间用 & 连接
        run {
            var i = 0
            val size = encodedNames.size
            // The names list drives the loop, so encodedValues needs at least as many entries as
            // encodedNames. For example, names [a, b] with values [1, 2] give "a=1&b=2", which is
            // 7 bytes.
            while (i < size) {
                if (i > 0) buffer.writeByte('&'.code)
                buffer.writeUtf8(encodedNames[i])
                buffer.writeByte('='.code)
                buffer.writeUtf8(encodedValues[i])
                i++
            }
        }

        // 只计长度时取缓冲大小, 然后清理缓冲
        if (countBytes) {
            val byteCount = buffer.size
            // The scratch bytes are discarded once measured; only the count is kept.
            buffer.clear()
            return byteCount
        }

        // In writing mode the return value is 0 and carries no meaning.
        return 0
    }

    class Builder {
        private val charset: Charset? = null
        private val names: MutableList<String> = ArrayList<String>()
        private val values: MutableList<String> = ArrayList<String>()
    }

    companion object {
        @JvmField
        val FORM_MEDIA_TYPE: MediaType = "application/x-www-form-urlencoded".toMediaType()
    }
}
