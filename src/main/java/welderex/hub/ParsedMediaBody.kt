package welderex.hub

import okhttp3.MediaType as PatternHolder
import okhttp3.ResponseBody as MediaBody
import okio.BufferedSource
import okio.BufferedSource as BufferedSourceImpl

import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ParsedMediaBody(
    private val pattern: String?,
    private val contentLength: Long,
    source: BufferedSourceImpl
) : MediaBody() {

    private val source: BufferedSource = source

    override fun contentLength(): Long = contentLength

    /**
     * The pattern is compiled again on every call. This returns null when no pattern was given.
     */
    override fun contentType(): PatternHolder? = pattern?.toMediaTypeOrNull()

    override fun source(): BufferedSource = source
}
