package welderex.hub

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource

import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ParsedMediaBody(
    private val contentTypeString: String?,
    private val contentLength: Long,
    source: BufferedSource
) : ResponseBody() {

    private val source: BufferedSource = source

    override fun contentLength(): Long = contentLength

    /**
     * The content type string is parsed again on every call. This returns null when none was given.
     */
    override fun contentType(): MediaType? = contentTypeString?.toMediaTypeOrNull()

    override fun source(): BufferedSource = source
}
