package welderex.hub

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ParsedMediaBody(
    private val pattern: String?,
    private val contentLength: Long,
    source: BufferedSource
) : ResponseBody() {

    private val source: BufferedSource = source

    override fun contentLength(): Long = contentLength

    /**
     * The pattern is compiled again on every call. This returns null when no pattern was given.
     */
    override fun contentType(): MediaType? = pattern?.toMediaTypeOrNull()

    override fun source(): BufferedSource = source
}
